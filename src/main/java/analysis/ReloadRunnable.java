package analysis;

import com.solriren.bloodpressureapp.core.App;

import builders.DialogBuilder;
import callbacks.ConfirmCallback;
import dialogs.AlarmTimeDialog.AlertDialogBuilderParams;
import app.support2.Prefs;

/**
 * Rebuilds the confirm dialog only while fragment.P() holds and there is no dialog, or its state
 * is 6 or 4.
 */
public final class ReloadRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final ConfirmCallback loader;
    public final AlertDialogBuilderParams result;
    public final int attempts;
    
    @Override
    public final void run() {
        final AnalysisFragment fragment = this.fragment;
        final ConfirmCallback loader = this.loader;
        final DialogBuilder result = this.result;
        int attempts = this.attempts;
        final int default_INDEX = AnalysisFragment.DEFAULT_INDEX;
        if (fragment.P()) {
            if (fragment.confirmDialog == null || (fragment.confirmDialog.state == 6 || fragment.confirmDialog.state == 4)) {
                loader.begin();
                fragment.confirmDialog = result.build();
                // loader.finish() runs only on this path, when build returned null. The attempt
                // count goes up by one, is stored in App and Prefs, and another refresh is
                // scheduled with it.
                if (fragment.confirmDialog == null) {
                    attempts++;
                    App.tipAnalysisStep = attempts;
                    Prefs.setTipAnalysisStep(attempts);
                    fragment.scheduleRefresh(attempts, 0);
                    loader.finish();
                }
            }
        }
    }
    
    public ReloadRunnable(final AnalysisFragment fragment, final ConfirmCallback loader, final AlertDialogBuilderParams result, final int attempts) {
        this.fragment = fragment;
        this.loader = loader;
        this.result = result;
        this.attempts = attempts;
    }
}
