package tips;

import analysis.AnalysisFragment;
import callbacks.ConfirmCallback;

/**
 * Tip callback for the analysis tip pointing at the alarms tab (tip 8). Its target is in the bottom bar, so
 * nothing needs scrolling before it shows, and nothing follows it.
 */
public class AlarmTipCallback implements ConfirmCallback {
    public final AnalysisFragment analysisFragment;

    public AlarmTipCallback(final AnalysisFragment analysisFragment) {
        this.analysisFragment = analysisFragment;
    }

    @Override
    public void beforeShow() {
    }

    @Override
    public void onHidden() {
    }
}
