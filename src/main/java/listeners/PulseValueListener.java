package listeners;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;
import com.solriren.bloodpressureapp.ui.readings.reading.PressureScrollListener;

/**
 * The pulse wheel: the picked value goes into the reading, whose class is shown anew.
 */
public final class PulseValueListener implements PressureScrollListener.OnValueSelectedListener {
    public final ActivityReading activity;
    public final int kind;

    public PulseValueListener(ActivityReading activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onValueSelected(int value) {
        activity.readingViewModel.reading.pulse = value;
        activity.readingViewModel.refreshCategory();
    }
}
