/*
 * Reports a banner ad's clicks, load failures, impressions and loads to analytics, each event
 * tagged with type banner and the placement's zone name; failure events also carry the error code
 * and message.
 */
package app.ads;

import advertising.AdError;
import advertising.AdListener;

import android.os.Bundle;

import com.solriren.bloodpressureapp.core.App;

import app.support2.AnalyticsEvent;

public class BannerAdListener extends AdListener {
	public final NativeAds.AdPlacement placement;

	public BannerAdListener(NativeAds.AdPlacement placement) {
		this.placement = placement;
	}

	@Override
	public void onAdClicked() {
		App.logEvent(AnalyticsEvent.ad_clicked_app, this.createBundle());
	}

	@Override
	public void onAdFailedToLoad(AdError adError) {
		Bundle bundle = this.createBundle();
		bundle.putInt("code", adError.code);
		bundle.putString("message", adError.message);
		App.logEvent(AnalyticsEvent.ad_failed_app, bundle);
	}

	@Override
	public void onAdImpression() {
		App.logEvent(AnalyticsEvent.ad_impression_app, this.createBundle());
	}

	@Override
	public void onAdLoaded() {
		App.logEvent(AnalyticsEvent.ad_impression_app, this.createBundle());
	}

	/**
	 * A new bundle is built for each event, so the code and message added on failure never carry
	 * over into later events.
	 */
	public final Bundle createBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("type", "banner");
		bundle.putString("zone", this.placement.getZoneName());
		return bundle;
	}
}
