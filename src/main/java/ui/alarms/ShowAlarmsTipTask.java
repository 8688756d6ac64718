package ui.alarms;

import com.solriren.bloodpressureapp.core.App;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import app.support2.Prefs;

public final class ShowAlarmsTipTask implements Runnable {

    public final MaterialTapTargetPrompt.Builder dialogBuilder;
    public final int counter;
    public final AlarmsFragment fragment;

    @Override
    public final void run() {
        int counter = this.counter;

        if (fragment.isAdded()) {
            MaterialTapTargetPrompt dialog = fragment.dialog;
            if (dialog != null) {
                int state = dialog.getState();
                // An open dialog blocks this tip unless it is finished or dismissed. showTip's listener
                // treats those states as finished.
                if (state != MaterialTapTargetPrompt.STATE_DISMISSED && state != MaterialTapTargetPrompt.STATE_FINISHED) {
                    return;
                }
            }

            // When the tip cannot be shown, move on to the next one
            if ((fragment.dialog = dialogBuilder.show()) == null) {
                // When show returns null, the step is skipped and saved. scheduleTip stops the
                // chain once the step reaches 3.
                ++counter;
                App.tipAlarmsStep = counter;
                Prefs.setTipAlarmsStep(counter);
                fragment.scheduleTip(counter, 0);
            }
        }
    }

    public ShowAlarmsTipTask(AlarmsFragment fragment, MaterialTapTargetPrompt.Builder dialogBuilder, int counter) {
        this.fragment = fragment;
        this.dialogBuilder = dialogBuilder;
        this.counter = counter;
    }
}
