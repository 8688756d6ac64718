package tips;

import analysis.AnalysisFragment;
import callbacks.ConfirmCallback;

/**
 * Tip callback for the analysis tip pointing at the premium tab (tip 7). Its target is in the bottom bar, so
 * nothing needs scrolling before it shows, and nothing follows it.
 */
public class PremiumTipCallback implements ConfirmCallback {
    public final AnalysisFragment analysisFragment;

    public PremiumTipCallback(final AnalysisFragment analysisFragment) {
        this.analysisFragment = analysisFragment;
    }

    @Override
    public void beforeShow() {
    }

    @Override
    public void onHidden() {
    }
}
