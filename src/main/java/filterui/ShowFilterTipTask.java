package filterui;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import app.support2.Prefs;
import callbacks.ConfirmCallback;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Shows one filter tip on the UI thread, unless a date or time dialog or a prompt still in use is
 * in the way. A prompt that cannot show still moves the tips on.
 */
public final class ShowFilterTipTask implements Runnable {

    public final ActivityFilter activity;
    public final ConfirmCallback callback;
    public final MaterialTapTargetPrompt.Builder promptBuilder;
    public final int count;

    public ShowFilterTipTask(ActivityFilter activity, ConfirmCallback callback, MaterialTapTargetPrompt.Builder promptBuilder, int count) {
        this.activity = activity;
        this.callback = callback;
        this.promptBuilder = promptBuilder;
        this.count = count;
    }

    @Override
    public final void run() {
        // Finding any of the four date or time dialog tags blocks the tip, so it never opens over
        // one of them.
        boolean conflict = (activity.getSupportFragmentManager().findFragmentByTag("begin_date_dialog") != null || activity.getSupportFragmentManager().findFragmentByTag("begin_time_dialog") != null || activity.getSupportFragmentManager().findFragmentByTag("end_date_dialog") != null || activity.getSupportFragmentManager().findFragmentByTag("end_time_dialog") != null);
        // A previous prompt that is neither finished nor dismissed is still active
        boolean pending = activity.alertDialog != null && activity.alertDialog.getState() != MaterialTapTargetPrompt.STATE_DISMISSED && activity.alertDialog.getState() != MaterialTapTargetPrompt.STATE_FINISHED;
        if (!conflict && activity.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED && !pending) {
            // onOpen runs before the prompt is built, so its scrolling happens first.
            this.callback.beforeShow();
            activity.alertDialog = this.promptBuilder.show();
            // A null build means no prompt appeared. The step advances anyway so the sequence does
            // not stall, e.g. count 2 stores 3 and schedules step 3.
            if (activity.alertDialog == null) {
                int next = this.count + 1;
                App.tipFilterStep = next;
                Prefs.setTipFilterStep(next);
                activity.scheduleTip(next, 0);
            }
        }
    }
}
