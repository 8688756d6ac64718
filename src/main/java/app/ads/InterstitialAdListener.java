/*
 * Receives an interstitial load result for one placement: j logs the error to analytics with type,
 * zone, code and message, and k stores the loaded ad in NativeAds.interstitialAds, replacing any
 * earlier ad for that placement.
 */
package app.ads;

import advertising.AdError;

import android.os.Bundle;

import com.solriren.bloodpressureapp.core.App;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import app.support2.AnalyticsEvent;

public class InterstitialAdListener extends InterstitialAdLoadCallback {
	public final NativeAds.AdPlacement placement;

	public InterstitialAdListener(NativeAds.AdPlacement placement) {
		this.placement = placement;
	}

	@Override
	public void j(AdError adError) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "interstitial");
		bundle.putString("zone", this.placement.getZoneName());
		bundle.putInt("code", adError.code);
		bundle.putString("message", adError.message);
		App.logEvent(AnalyticsEvent.ad_failed_app, bundle);
	}

	@Override
	public void k(Object o) {
		// The argument arrives as Object and is cast, so any other type throws ClassCastException.
		InterstitialAd interstitialAd = (InterstitialAd) o;
		NativeAds.interstitialAds.put(this.placement, interstitialAd);
	}
}
