/*
 * Tracks one native ad load, logging clicks, impressions and failures to analytics tagged native
 * with the zone. On some failures it schedules a retry through App.handler after 1.5 seconds
 * instead of reporting failure, reusing the loader held in ads[0].
 */
package app.ads;

import advertising.AdError;
import advertising.AdListener;
import advertising.AdLoader;

import android.os.Bundle;

import com.solriren.bloodpressureapp.core.App;

import app.support2.AnalyticsEvent;

public class NativeAdListener extends AdListener {
	public final NativeAdCallback callback;
	public final NativeAds.AdPlacement placement;
	/**
	 * One-slot array shared with NativeAds.loadAd, which fills it after this listener is built;
	 * RetryLoadRunnable reloads from it.
	 */
	public final AdLoader[] ads;
	public int retryCount;

	public NativeAdListener(AdLoader[] ads, NativeAds.AdPlacement placement, NativeAdCallback callback) {
		this.ads = ads;
		this.placement = placement;
		this.callback = callback;
	}

	@Override
	public void onAdClicked() {
		App.logEvent(AnalyticsEvent.ad_clicked_app, this.createBundle());
	}

	@Override
	public void onAdFailedToLoad(AdError adError) {
		++this.retryCount;
		Bundle bundle = this.createBundle();
		bundle.putInt("retry", this.retryCount);
		bundle.putInt("code", adError.code);
		bundle.putString("message", adError.message);
		App.logEvent(AnalyticsEvent.ad_failed_app, bundle);

		// only these error codes are retried, at most until the third failure
		switch(adError.code) {
			case 0:
			case 1:
			case 3:
			case 9:
				// retryCount is bumped before this check, so failures 1 and 2 schedule a retry and
				// failure 3 falls through to default and calls onAdFailed.
				if(this.retryCount < 3) {
					App.handler.postDelayed(new RetryLoadRunnable(this), 1500L);
					return;
				}
			default:
				this.callback.onAdFailed();
		}
	}

	@Override
	public void onAdImpression() {
		App.logEvent(AnalyticsEvent.ad_impression_app, this.createBundle());
	}

	public final Bundle createBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("type", "native");
		bundle.putString("zone", this.placement.getZoneName());
		return bundle;
	}
}
