/*
 * Run by App.handler after a retryable native load failure; it reloads through the listener's
 * shared loader with the common request.
 */
package app.ads;

import advertising.AdLoader;

import android.os.RemoteException;

import logging.AdLogger;

public final class RetryLoadRunnable implements Runnable {
	public final NativeAdListener holder;

	public RetryLoadRunnable(NativeAdListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		NativeAdListener listener = this.holder;

		AdLoader[] adLoaders = listener.ads;
		if(adLoaders[0] != null) {
			AdLoader adLoader = adLoaders[0];
			boolean isLoading;

			try {
				// A reload is skipped while a request is in flight; a RemoteException counts as
				// not loading, so the retry still goes ahead.
				isLoading = adLoader.client.isLoading();
			} catch(RemoteException e) {
				AdLogger.error("Failed to check if ad is loading.", e);
				isLoading = false;
			}

			if(!isLoading) {
				listener.ads[0].loadAd(NativeAds.adRequest);
			}
		}
	}
}
