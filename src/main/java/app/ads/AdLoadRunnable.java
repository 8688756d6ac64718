/*
 * Starts an interstitial load for one placement when run, using the placement's non-native ad unit
 * string and the shared request; InterstitialAdListener then stores or logs the outcome.
 */
package app.ads;

import android.app.Activity;

import interstitial.InterstitialAd;

public final class AdLoadRunnable implements Runnable {
	public final Activity activity;
	public final NativeAds.AdPlacement placement;

	public AdLoadRunnable(Activity activity, NativeAds.AdPlacement placement) {
		this.activity = activity;
		this.placement = placement;
	}

	@Override
	public final void run() {

		InterstitialAd.load(
				activity,
				activity.getString(placement.getAdUnitId(false)),
				NativeAds.adRequest,
				new InterstitialAdListener(placement));
	}
}
