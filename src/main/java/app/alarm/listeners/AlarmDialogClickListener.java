/*
 * Dialog click handler that ends the alarm editor through its finishWithResult whatever button was
 * pressed, because the which argument is never read.
 */
package app.alarm.listeners;

import android.content.DialogInterface;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

public final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityAlarm activity;

    public AlarmDialogClickListener(ActivityAlarm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult();
    }
}
