/*
 * Receives the result of NativeAds.loadAd and hands a loaded ad to the activity's showNativeAd
 * along with the stored slot and view id.
 */
package app.screens;

import app.ads.NativeAdCallback;
import app.ads.NativeAds;
import nativead.Advertisement;

// Shows the native ad as soon as it has been loaded.
public class AdLoadCallback implements NativeAdCallback {
    public final AdActivity activity;
    public final NativeAds.AdPlacement slot;
    public final int viewId;

    @Override
    public void onNativeAdLoaded(Advertisement nativeAd) {
        this.activity.showNativeAd(nativeAd, this.slot, this.viewId);
    }

    /**
     * A failed load is ignored, so nothing is shown.
     */
    @Override
    public void onAdFailed() {
    }

    public AdLoadCallback(AdActivity adActivity, NativeAds.AdPlacement adPlacement, int viewId) {
        this.activity = adActivity;
        this.slot = adPlacement;
        this.viewId = viewId;
    }
}
