package app.alarm.listeners;

import androidx.lifecycle.Lifecycle;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import app.support2.Prefs;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import callbacks.ConfirmCallback;

/**
 * Opens the alarm time prompt for a tip step, unless a prompt is already open or the alarm is off.
 */
public final class ShowTimeDialogRunnable implements Runnable {
    public final MaterialTapTargetPrompt.Builder source;
    public final ActivityAlarm activity;
    public final int nextId;
    public final ConfirmCallback callback;
    public ShowTimeDialogRunnable(ActivityAlarm activity, ConfirmCallback callback,
                                  MaterialTapTargetPrompt.Builder source, int nextId) {
        this.activity = activity;
        this.callback = callback;
        this.source = source;
        this.nextId = nextId;
    }

    @Override
    public final void run() {
        int id = this.nextId;
        // No prompt appears while the alarm is disabled or while something is already found under
        // "time_dialog".
        if (activity.viewModel.alarm.enabled && activity.getSupportFragmentManager().findFragmentByTag("time_dialog") == null && activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            MaterialTapTargetPrompt alarmTimeDialog = activity.activeDialog;
            // Finished and dismissed are the states AlarmTimeDialogResultListener treats as closing a
            // prompt, so a finished prompt may be replaced.
            if (alarmTimeDialog == null ||
                    alarmTimeDialog.getState() == MaterialTapTargetPrompt.STATE_DISMISSED ||
                    alarmTimeDialog.getState() == MaterialTapTargetPrompt.STATE_FINISHED) {

                // This runs before show() so the callback's scrolling happens before the prompt
                // appears.
                callback.beforeShow();
                MaterialTapTargetPrompt timeDialog = source.show();
                activity.activeDialog = timeDialog;
                if (timeDialog == null) {
                    // No prompt was created: move on to the next tip step
                    ++id;
                    // The in-memory step and the stored step are always set together.
                    App.tipAlarmStep = id;
                    Prefs.setTipAlarmStep(id);
                    activity.scheduleTip(id, 0);
                }
            }
        }
    }
}
