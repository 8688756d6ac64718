package app.screens;

import androidx.lifecycle.Lifecycle;

import app.ads.NativeAds;
import nativead.Advertisement;

// Shows an already loaded native ad, or loads a new one and shows it once ready.
public final class LoadAdRunnable implements Runnable {
    public final AdActivity activity;
    public final NativeAds.AdPlacement slot;
    public final int viewId;

    public LoadAdRunnable(AdActivity adActivity, NativeAds.AdPlacement adPlacement, int i) {
        this.activity = adActivity;
        this.slot = adPlacement;
        this.viewId = i;
    }

    /**
     * Posted to the background executor by AdActivity.loadAd.
     */
    @Override
    public final void run() {
        AdActivity adActivity = this.activity;
        NativeAds.AdPlacement adPlacement = this.slot;
        int i = this.viewId;
        // Does nothing once adActivity is DESTROYED.
        if (adActivity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Advertisement nativeAd = NativeAds.getAd(adPlacement, 0);
            // A null ad means none is ready, so one is loaded and shown from the callback.
            if (nativeAd != null)
                adActivity.showNativeAd(nativeAd, adPlacement, i);
            else
                NativeAds.loadAd(adActivity, adPlacement, new AdLoadCallback(adActivity, adPlacement, i));
        }
    }
}
