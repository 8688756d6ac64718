package handlers;

import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import java.util.List;

import analysis.FilterCheckedListener;

/**
 * Kind 3 shows the reading editor's date text on its date button (target an ActivityReading).
 * Kind 2 shows the stored tags on the filter screen (target an ActivityFilter) as chips, checked
 * for the tags the filter lets through.
 */
public final class TagsObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public TagsObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 3) {
            ((ActivityReading) target).dateButton.setText((String) value);
            return;
        }
        ActivityFilter activity = (ActivityFilter) target;
        activity.tagChipGroup.removeAllViews();
        for (String tag : (List<String>) value) {
            Chip chip = new Chip(activity, null);
            chip.setId(CheckBox.generateViewId());
            chip.setText(tag);
            chip.setCheckable(true);
            chip.setEnsureMinTouchTargetSize(false);
            chip.setChecked(activity.filterViewModel.filter.tags.contains(tag));
            chip.setOnCheckedChangeListener(new FilterCheckedListener(activity, 1));
            activity.tagChipGroup.addView(chip);
        }
    }
}
