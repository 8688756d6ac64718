package app.ads;

import nativead.Advertisement;

/**
 * Keeps the placement and callback for the native ad listener added in NativeAds.loadAd.
 */
public class NativeAdClickHandler implements Advertisement.OnAdLoadedListener {
	public final NativeAds.AdPlacement placement;
	public final NativeAdCallback callback;

	public NativeAdClickHandler(NativeAds.AdPlacement placement, NativeAdCallback callback) {
		this.placement = placement;
		this.callback = callback;
	}
}
