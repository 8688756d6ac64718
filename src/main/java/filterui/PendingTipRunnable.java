package filterui;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import app.support2.Prefs;
import callback.ConfirmCallback;
import prompt.AlarmTimeDialog;

/**
 * Tip handling.
 */
public final class PendingTipRunnable implements Runnable {

    public final ActivityFilter activity;
    public final ConfirmCallback callback;
    public final AlarmTimeDialog.AlertDialogBuilderParams session;
    public final int count;

    public PendingTipRunnable(ActivityFilter activity, ConfirmCallback callback, AlarmTimeDialog.AlertDialogBuilderParams session, int count) {
        this.activity = activity;
        this.callback = callback;
        this.session = session;
        this.count = count;
    }

    @Override
    public final void run() {
        ActivityFilter activity = this.activity;
        // Finding any of the four date or time dialog tags blocks the tip, so it never opens over
        // one of them.
        boolean conflict = (activity.t().I("begin_date_dialog") != null || activity.t().I("begin_time_dialog") != null || activity.t().I("end_date_dialog") != null || activity.t().I("end_time_dialog") != null);
        // A previous prompt that is neither in state 4 nor 6 is still active
        boolean pending = activity.alertDialog != null && activity.alertDialog.dialogResult != 6 && activity.alertDialog.dialogResult != 4;
        if (!conflict && activity.lifecycleRegistry.b != androidx.lifecycle.h_2.c_2.DESTROYED && !pending) {
            // onOpen runs before the prompt is built, so its scrolling happens first.
            this.callback.onOpen();
            activity.alertDialog = this.session.build();
            // A null build means no prompt appeared. The step advances anyway so the sequence does
            // not stall, e.g. count 2 stores 3 and schedules step 3.
            if (activity.alertDialog == null) {
                int next = this.count + 1;
                App.filterTipStep = next;
                Prefs.setTipFilterStep(next);
                activity.scheduleAdRefresh(next, 0);
            }
        }
    }
}
