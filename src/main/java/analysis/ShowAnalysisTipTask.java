package analysis;

import com.solriren.bloodpressureapp.core.App;

import callbacks.ConfirmCallback;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import app.support2.Prefs;

/**
 * Rebuilds the confirm dialog only while fragment.P() holds and there is no dialog, or its state
 * is 6 or 4.
 */
public final class ReloadRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final ConfirmCallback loader;
    public final MaterialTapTargetPrompt.Builder result;
    public final int attempts;
    
    @Override
    public final void run() {
        final AnalysisFragment fragment = this.fragment;
        final ConfirmCallback loader = this.loader;
        final MaterialTapTargetPrompt.Builder result = this.result;
        int attempts = this.attempts;
        final int default_INDEX = AnalysisFragment.DEFAULT_INDEX;
        if (fragment.isAdded()) {
            if (fragment.confirmDialog == null || (fragment.confirmDialog.getState() == 6 || fragment.confirmDialog.getState() == 4)) {
                loader.beforeShow();
                fragment.confirmDialog = result.show();
                // loader.onHidden() runs only on this path, when build returned null. The attempt
                // count goes up by one, is stored in App and Prefs, and another refresh is
                // scheduled with it.
                if (fragment.confirmDialog == null) {
                    attempts++;
                    App.tipAnalysisStep = attempts;
                    Prefs.setTipAnalysisStep(attempts);
                    fragment.scheduleRefresh(attempts, 0);
                    loader.onHidden();
                }
            }
        }
    }
    
    public ReloadRunnable(final AnalysisFragment fragment, final ConfirmCallback loader, final MaterialTapTargetPrompt.Builder result, final int attempts) {
        this.fragment = fragment;
        this.loader = loader;
        this.result = result;
        this.attempts = attempts;
    }
}
