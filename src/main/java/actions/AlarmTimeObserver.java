package actions;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

/**
 * Kind 0 observes the alarm editor's formatted time and shows it in the time field.
 */
public final class AlarmTimeObserver implements Observer<String> {
    public final int kind;
    public final ActivityAlarm activity;

    public AlarmTimeObserver(ActivityAlarm activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(String time) {
        activity.timeTextView.setText(time);
    }
}
