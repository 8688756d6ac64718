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
        // Does nothing once activity is DESTROYED.
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Advertisement nativeAd = NativeAds.getAd(slot, 0);
            // A null ad means none is ready, so one is loaded and shown from the callback.
            if (nativeAd != null)
                activity.showNativeAd(nativeAd, slot, viewId);
            else
                NativeAds.loadAd(activity, slot, new AdLoadCallback(activity, slot, viewId));
        }
    }
}
