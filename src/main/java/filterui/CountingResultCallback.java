package filterui;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import app.support2.Prefs;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Advances the tip step when a prompt is finished or dismissed.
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
        // Only a finished or dismissed prompt advances the step, e.g. count 1 becomes 2 in both App and Prefs.
        // A dismissed prompt, or a finished one that is dismissible, also schedules the next step.
        if ((result == MaterialTapTargetPrompt.STATE_FINISHED || result == MaterialTapTargetPrompt.STATE_DISMISSED)) {
            count++;
            App.tipFilterStep = count;
            Prefs.setTipFilterStep(count);
            if (result == MaterialTapTargetPrompt.STATE_DISMISSED || dismissible) {
                activity1.scheduleAdRefresh(count, 0);
            }
        }
    }
}
