/*
 * Shows a reading tip prompt, or does nothing for now. It gives way while any of four named
 * dialogs is open, while the activity is destroyed, or while an earlier prompt is still active.
 * Otherwise it runs the scroll callback, shows the prompt and keeps it in reading.dialog. When
 * show returns no prompt, it stores the next step in App and Prefs and passes it to scheduleTip.
 */
package app.reading.dialogs;

import androidx.lifecycle.Lifecycle;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import app.support2.Prefs;
import callbacks.ConfirmCallback;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class ShowReadingTipTask implements Runnable {
    public final ActivityReading reading;
    public final ConfirmCallback scrollCallback;
    public final MaterialTapTargetPrompt.Builder promptBuilder;
    public final int step;

    public ShowReadingTipTask(ActivityReading reading, ConfirmCallback scrollCallback, MaterialTapTargetPrompt.Builder promptBuilder, int step) {
        this.reading = reading;
        this.scrollCallback = scrollCallback;
        this.promptBuilder = promptBuilder;
        this.step = step;
    }

    @Override
    public final void run() {
        int step = this.step;

        boolean blocked = (reading.getSupportFragmentManager().findFragmentByTag("tags_dialog") != null
                || reading.getSupportFragmentManager().findFragmentByTag("time_dialog") != null
                || reading.getSupportFragmentManager().findFragmentByTag("date_dialog") != null
                || reading.getSupportFragmentManager().findFragmentByTag("edit_tag_dialog") != null);

        // A blocked run returns without rescheduling, so the tip waits until some other call
        // schedules it again.
        if (blocked || reading.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        MaterialTapTargetPrompt dialog = reading.dialog;
        if (dialog != null) {
            int status = dialog.getState();
            // An existing dialog is replaced only when it is finished or dismissed. Any other state leaves
            // it in place.
            if (status != MaterialTapTargetPrompt.STATE_DISMISSED && status != MaterialTapTargetPrompt.STATE_FINISHED) {
                return;
            }
        }

        // The scroll callback runs before show, so the content is already scrolled when the prompt
        // is built.
        scrollCallback.beforeShow();
        reading.dialog = promptBuilder.show();

        // A null result from show still advances the tip step. For example, step 2 stores
        // 3 in both App and Prefs.
        if (reading.dialog == null) {
            int next = step + 1;
            App.tipReadingStep = next;
            Prefs.setTipReadingStep(next);
            reading.scheduleTip(next, 0);
        }
    }
}
