package filterui;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import app.support2.Prefs;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Advances the tip step when a prompt is finished or dismissed.
 */
public final class FilterTipStateListener implements MaterialTapTargetPrompt.PromptStateChangeListener {

    public final ActivityFilter activity;
    public final int step;
    public final boolean dismissible;

    public FilterTipStateListener(ActivityFilter activity, int step, boolean dismissible) {
        this.activity = activity;
        this.step = step;
        this.dismissible = dismissible;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt dialog, int state) {
        int step = this.step;
        // Only a finished or dismissed prompt advances the step, e.g. step 1 becomes 2 in both App and Prefs.
        // A dismissed prompt, or a finished one that is dismissible, also schedules the next step.
        if ((state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED)) {
            step++;
            App.tipFilterStep = step;
            Prefs.setTipFilterStep(step);
            if (state == MaterialTapTargetPrompt.STATE_DISMISSED || dismissible) {
                activity.scheduleTip(step, 0);
            }
        }
    }
}
