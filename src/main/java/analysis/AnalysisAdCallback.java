/*
 * Receives native ad load results for the analysis fragment and shows a loaded ad only when the
 * fragment is ready and its content layout already holds a child. Load failures are ignored.
 */
package analysis;

import app.ads.NativeAdCallback;
import nativead.Advertisement;

public class AnalysisAdCallback implements NativeAdCallback {
    public final AnalysisFragment fragment;

    public AnalysisAdCallback(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(Advertisement advertisement) {
        if (fragment.isReady() && fragment.contentLayout.getChildCount() >= 1) {
            fragment.showNativeAd(advertisement);
        }
    }

    @Override
    public void onAdFailed() {
    }
}
