/*
 * Builds the tutorial prompt for one step of the filter screen and hands it to the activity's
 * showTip. Steps 0 and 1 point at the begin date and begin time views and scroll the content
 * first. Steps 2 and 3 point at the reset and apply toolbar actions. Nothing is shown once the
 * activity is destroyed, or for a step outside 0 to 3.
 */
package filterui;

import android.view.View;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import callbacks.ConfirmCallback;
import styleable.ApplyTipCallback;
import ui.xmlattr.ResetTipCallback;

/**
 * Shows the tutorial tip for the given step.
 */
public final class FilterTipRunnable implements Runnable {

    public final ActivityFilter activity;

    public final int tipIndex;

    public FilterTipRunnable(ActivityFilter activity, int tipIndex) {
        this.activity = activity;
        this.tipIndex = tipIndex;
    }

    @Override
    public final void run() {
        int tipIndex = this.tipIndex;
        // A destroyed activity has no views to point at, so the run ends without showing anything.
        if (this.activity.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            ConfirmCallback callback = null;
            View focus = null;
            int message = 0;
            int explanation = 0;
            boolean picker = false;
            boolean reset = false;
            switch (tipIndex) {
                case 1:
                    focus = this.activity.beginTimeView;
                    callback = new ScrollToTimeRangeAction(this.activity);
                    message = R.string.tip_setTime;
                    explanation = R.string.tip_setTimeExplanation;
                    // picker is set only for the date and time steps; reset is set only for step
                    // 2.
                    picker = true;
                    break;
                case 2:
                    focus = this.activity.findViewById(R.id.action_reset);
                    // findViewById returns null when the action view is not in the hierarchy; the
                    // step then ends without calling showTip.
                    if (focus == null) {
                        return;
                    }
                    reset = true;
                    callback = new ResetTipCallback(this.activity);
                    message = R.string.tip_resetFilter;
                    explanation = R.string.tip_resetFilterExplanation;
                    break;
                case 3:
                    focus = this.activity.findViewById(R.id.action_apply);
                    if (focus == null) {
                        return;
                    }
                    callback = new ApplyTipCallback(this.activity);
                    message = R.string.tip_applyFilter;
                    explanation = R.string.tip_applyFilterExplanation;
                    break;
                case 0:
                    focus = this.activity.beginDateView;
                    callback = new ScrollToTopAction(this.activity);
                    message = R.string.tip_setDate;
                    explanation = R.string.tip_setDateExplanation;
                    picker = true;
                    break;
                default:
                    return;
            }
            // Passes every argument for the chosen step at once; message and explanation are
            // string resource ids.
            this.activity.showTip(focus, tipIndex, message, explanation, picker, reset, callback);
        }
    }
}
