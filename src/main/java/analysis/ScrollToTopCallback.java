/*
 * Tip callback that scrolls the analysis back to the top before its prompt shows and does nothing
 * when the tip is hidden.
 */
package analysis;

import callbacks.ConfirmCallback;

public class ScrollToTopCallback implements ConfirmCallback {
    public final AnalysisFragment analysisFragment;

    public ScrollToTopCallback(final AnalysisFragment analysisFragment) {
        this.analysisFragment = analysisFragment;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void beforeShow() {
        analysisFragment.scrollView.setScrollY(0);
    }
}
