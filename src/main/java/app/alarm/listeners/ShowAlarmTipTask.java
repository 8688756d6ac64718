package app.alarm.listeners;

import androidx.lifecycle.Lifecycle;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import app.support2.Prefs;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import callbacks.ConfirmCallback;

/**
 * Shows the alarm editor's tip prompt for a tip step, unless a prompt is already open, the time
 * picker is shown or the alarm is off.
 */
public final class ShowAlarmTipTask implements Runnable {
    public final MaterialTapTargetPrompt.Builder promptBuilder;
    public final ActivityAlarm activity;
    public final int step;
    public final ConfirmCallback callback;
    public ShowAlarmTipTask(ActivityAlarm activity, ConfirmCallback callback,
                                  MaterialTapTargetPrompt.Builder promptBuilder, int step) {
        this.activity = activity;
        this.callback = callback;
        this.promptBuilder = promptBuilder;
        this.step = step;
    }

    @Override
    public final void run() {
        int id = this.step;
        // No prompt appears while the alarm is disabled or while something is already found under
        // "time_dialog".
        if (activity.viewModel.alarm.enabled && activity.getSupportFragmentManager().findFragmentByTag("time_dialog") == null && activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            MaterialTapTargetPrompt currentPrompt = activity.activeDialog;
            // Finished and dismissed are the states AlarmTipStateListener treats as closing a
            // prompt, so a finished prompt may be replaced.
            if (currentPrompt == null ||
                    currentPrompt.getState() == MaterialTapTargetPrompt.STATE_DISMISSED ||
                    currentPrompt.getState() == MaterialTapTargetPrompt.STATE_FINISHED) {

                // This runs before show() so the callback's scrolling happens before the prompt
                // appears.
                callback.beforeShow();
                MaterialTapTargetPrompt prompt = promptBuilder.show();
                activity.activeDialog = prompt;
                if (prompt == null) {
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
