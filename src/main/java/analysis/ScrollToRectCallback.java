/*
 * Tip callback that scrolls the analysis so the given rectangle's top sits at the scroll view's
 * top before the prompt shows; hiding does nothing.
 */
package analysis;

import android.graphics.Rect;

import callbacks.ConfirmCallback;

public class ScrollToRectCallback implements ConfirmCallback {
    public final Rect rect;
    public final AnalysisFragment analysisFragment;

    public ScrollToRectCallback(final AnalysisFragment analysisFragment, final Rect rect) {
        this.analysisFragment = analysisFragment;
        this.rect = rect;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void beforeShow() {
        analysisFragment.scrollView.setScrollY(rect.top);
    }
}
