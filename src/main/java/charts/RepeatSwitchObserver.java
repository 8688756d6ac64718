package charts;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

/**
 * Kind 1 observes the alarm editor's repeat switch: the day boxes can be used only while the
 * alarm repeats.
 */
public final class RepeatSwitchObserver implements Observer<Boolean> {
    public final int kind;
    public final ActivityAlarm activity;

    public RepeatSwitchObserver(ActivityAlarm activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean repeat) {
        activity.setDayCheckBoxesEnabled(repeat);
    }
}
