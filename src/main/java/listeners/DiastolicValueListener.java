package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;
import com.solriren.bloodpressureapp.ui.readings.reading.PressureScrollListener;

import java.util.List;

/**
 * Kind 3 is the diastolic wheel of the reading editor (target an ActivityReading): the picked
 * value goes into the reading, whose class is shown anew. Kind 2 takes the stored tags the filter
 * screen loaded (target an ActivityFilter) into its view model, which shows them as chips.
 */
public final class DiastolicValueListener implements PressureScrollListener.OnValueSelectedListener, OnSuccessListener<List<String>> {
    public final Object target;
    public final int kind;

    public DiastolicValueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onValueSelected(int value) {
        ActivityReading activity = (ActivityReading) target;
        activity.readingViewModel.reading.diastolic = value;
        activity.readingViewModel.refreshCategory();
    }

    @Override
    public void onSuccess(List<String> tags) {
        ((ActivityFilter) target).filterViewModel.tagList.setValue(tags);
    }
}
