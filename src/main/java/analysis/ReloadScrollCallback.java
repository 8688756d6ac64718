/*
 * Tip callback that scrolls the analysis to the top before its prompt shows and loads the native
 * ad once the tip is hidden.
 */
package analysis;

import callbacks.ConfirmCallback;

public class ReloadScrollCallback implements ConfirmCallback {
    public final AnalysisFragment analysisFragment;

    public ReloadScrollCallback(final AnalysisFragment analysisFragment) {
        this.analysisFragment = analysisFragment;
    }

    @Override
    public void onHidden() {
        // Loads the native ad once the tip is done
        analysisFragment.loadAd();
    }

    @Override
    public void beforeShow() {
        analysisFragment.scrollView.setScrollY(0);
    }
};
