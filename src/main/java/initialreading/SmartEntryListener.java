package initialreading;

import android.widget.CompoundButton;

import com.solriren.bloodpressureapp.ui.settings.initial_reading.ActivityInitialReading;

import app.support2.Prefs;

/**
 * Smart entry chosen: stored as 0, and the other two options are unchecked.
 */
public final class SmartEntryListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityInitialReading activity;

    public SmartEntryListener(ActivityInitialReading activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks are ignored; they come from choosing another option.
        if (isChecked) {
            Prefs.setInitialReading(0);
            activity.lastEntryButton.setChecked(false);
            activity.fixedEntryButton.setChecked(false);
        }
    }
}
