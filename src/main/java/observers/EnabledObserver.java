package observers;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

/**
 * Kind 1 observes the alarm editor's enabled switch. A switched-off alarm keeps its settings but
 * its fields cannot be edited (and get no tips, see ShowTimeDialogRunnable) until it is on again.
 */
public final class EnabledObserver implements Observer<Boolean> {
    public final int kind;
    public final ActivityAlarm activity;

    public EnabledObserver(ActivityAlarm activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean enabled) {
        activity.nameEditText.setEnabled(enabled);
        activity.timeTextView.setEnabled(enabled);
        activity.repeatSwitch.setEnabled(enabled);
        activity.setDayCheckBoxesEnabled(enabled && activity.viewModel.alarm.repeat);
    }
}
