/*
 * Copies the enabled switch's checked state into the editor's view model, both onto the edited
 * alarm and into its enabledData.
 */
package app.alarm.listeners;

import android.widget.CompoundButton;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

public final class AlarmEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityAlarm activity;

    public AlarmEnabledListener(ActivityAlarm activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AlarmViewModel viewModel = this.activity.viewModel;
        // setValue notifies active observers at once, so setting the alarm field first lets them
        // read the new state from the alarm as well.
        viewModel.alarm.enabled = isChecked;
        viewModel.enabledData.setValue(isChecked);
    }
}
