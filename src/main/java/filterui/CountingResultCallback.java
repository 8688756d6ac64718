package filterui;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import app.support2.Prefs;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Advances the tip step when a prompt reaches state 4 or 6.
 */
public final class CountingResultCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {

    public final ActivityFilter activity;
    public final int count;
    public final boolean dismissible;

    public CountingResultCallback(ActivityFilter activity, int count, boolean dismissible) {
        this.activity = activity;
        this.count = count;
        this.dismissible = dismissible;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt dialog, int result) {
        ActivityFilter activity1 = this.activity;
        int count = this.count;
        boolean dismissible = this.dismissible;
        // Only results 4 and 6 advance the step, e.g. count 1 becomes 2 in both App and Prefs.
        // Result 6, or 4 on a dismissible prompt, also schedules the next step.
        if ((result == 4 || result == 6)) {
            count++;
            App.tipFilterStep = count;
            Prefs.setTipFilterStep(count);
            if (result == 6 || dismissible) {
                activity1.scheduleAdRefresh(count, 0);
            }
        }
    }
}
