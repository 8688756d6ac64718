package initialreading;

import android.widget.CompoundButton;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.settings.initial_reading.ActivityInitialReading;

import app.support2.Prefs;

/**
 * Fixed entry chosen: premium users get it stored as 2; others see the premium explanation and
 * the smart option is checked again.
 */
public final class FixedEntryListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityInitialReading activity;

    public FixedEntryListener(ActivityInitialReading activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (App.isPremium()) {
                Prefs.setInitialReading(2);
                activity.smartEntryButton.setChecked(false);
                activity.lastEntryButton.setChecked(false);
            } else {
                activity.openPremiumFeature();
                activity.smartEntryButton.setChecked(true);
                activity.fixedEntryButton.setChecked(false);
            }
        }
    }
}
