package app.ads;

import androidx.core.util.Pair;

import org.joda.time.DateTime;

import java.util.List;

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

	/**
	 * Keeps the ad in the placement's cache with its load time (the newest ads, as many as the
	 * placement has slots), then hands it to the callback.
	 */
	@Override
	public void onNativeAdLoaded(Advertisement ad) {
		List<Pair<Advertisement, DateTime>> cached = NativeAds.listeners.get(placement);
		cached.add(new Pair<>(ad, DateTime.now()));
		if (cached.size() > NativeAds.retryCounts.get(placement))
			cached.remove(0);
		callback.onNativeAdLoaded(ad);
	}
}
