package analysis;

import com.solriren.bloodpressureapp.core.App;

import callbacks.ConfirmCallback;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import app.support2.Prefs;

/**
 * Shows the tip prompt only while the fragment is added and there is no prompt, or the prompt
 * is dismissed or finished.
 */
public final class ShowAnalysisTipTask implements Runnable
{
    public final AnalysisFragment fragment;
    public final ConfirmCallback callback;
    public final MaterialTapTargetPrompt.Builder promptBuilder;
    public final int step;
    
    @Override
    public final void run() {
        int step = this.step;
        if (fragment.isAdded()) {
            if (fragment.dialog == null || (fragment.dialog.getState() == MaterialTapTargetPrompt.STATE_DISMISSED || fragment.dialog.getState() == MaterialTapTargetPrompt.STATE_FINISHED)) {
                callback.beforeShow();
                fragment.dialog = promptBuilder.show();
                // callback.onHidden() runs only on this path, when build returned null. The tip
                // step goes up by one, is stored in App and Prefs, and the next tip is
                // scheduled with it.
                if (fragment.dialog == null) {
                    step++;
                    App.tipAnalysisStep = step;
                    Prefs.setTipAnalysisStep(step);
                    fragment.scheduleTip(step, 0);
                    callback.onHidden();
                }
            }
        }
    }
    
    public ShowAnalysisTipTask(final AnalysisFragment fragment, final ConfirmCallback callback, final MaterialTapTargetPrompt.Builder promptBuilder, final int step) {
        this.fragment = fragment;
        this.callback = callback;
        this.promptBuilder = promptBuilder;
        this.step = step;
    }
}
