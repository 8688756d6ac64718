package handlers;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;
import com.solriren.bloodpressureapp.ui.readings.reading.PressureScrollListener;

/**
 * The systolic wheel: the picked value goes into the reading, whose class is shown anew.
 */
public final class SystolicValueListener implements PressureScrollListener.OnValueSelectedListener {
    public final ActivityReading activity;

    public SystolicValueListener(ActivityReading activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        activity.readingViewModel.reading.systolic = value;
        activity.readingViewModel.refreshCategory();
    }
}
