/*
 * Handles a check change for one of two screens, chosen by mode. In mode 0 it keeps the filter's
 * set of pressure classes in step with the chips; otherwise it drives the initial-reading options
 * behind a premium check. The target is cast to the screen type for the mode, so the mode and the
 * activity passed in must agree.
 */
package filterui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;
import com.solriren.bloodpressureapp.ui.settings.initial_reading.ActivityInitialReading;

import app.screens.AdActivity;
import app.support2.Prefs;

/**
 * The filter's pressure-class chips (mode 0) and the last-entry option of the initial-reading
 * screen (other modes).
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object target;

    public CheckedChangeHandler(AdActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
                ActivityFilter filter = (ActivityFilter) this.target;
                String radio = button.getText().toString();
                // Unchecking the only selected class re-checks the button instead of removing the
                // class, so the set never becomes empty: with one class left, the set keeps size
                // 1.
                if (!isChecked) {
                    if (filter.filterViewModel.filter.pressureClasses.size() == 1) {
                        button.setChecked(true);
                    } else {
                        filter.filterViewModel.filter.pressureClasses.remove(radio);
                    }
                } else if (!filter.filterViewModel.filter.pressureClasses.contains(radio)) {
                    filter.filterViewModel.filter.pressureClasses.add(radio);
                }
                // Runs after every change, including the re-check, so the count label matches the
                // set.
                filter.filterViewModel.updatePressureLabel();
                break;
            default:
                ActivityInitialReading reading = (ActivityInitialReading) this.target;
                // Only a check acts; unchecking does nothing.
                if (isChecked) {
                    RadioButton radio2;
                    // Premium users get initial-reading mode 1 stored and the smart and fixed
                    // options cleared. Others see the premium offer and are put back on the smart
                    // option, with the last-entry option cleared.
                    if (App.isPremium()) {
                        Prefs.setInitialReading(1);
                        reading.smartEntryButton.setChecked(false);
                        radio2 = reading.fixedEntryButton;
                    } else {
                        reading.openPremiumFeature();
                        reading.smartEntryButton.setChecked(true);
                        radio2 = reading.lastEntryButton;
                    }
                    radio2.setChecked(false);
                    break;
                }
                break;
        }
    }
}
