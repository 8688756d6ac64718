/*
 * Runs on the UI thread. It fills the native ad view through NativeAds and then reveals the ad
 * container in the activity.
 */
package app.screens;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.R;

import java.util.Objects;

import app.ads.NativeAds;
import nativead.Advertisement;

// Fills the native ad view and makes its container visible.
public final class NativeAdRunnable implements Runnable {
    public final AdActivity activity;
    public final NativeAdView adView;
    public final Advertisement nativeAd;

    public NativeAdRunnable(AdActivity adActivity, NativeAdView nativeAdView, Advertisement advertisement) {
        this.activity = adActivity;
        this.adView = nativeAdView;
        this.nativeAd = advertisement;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // The ad view must already have a LayoutTransition; its changes then animate over 250 ms.
        adView.getLayoutTransition().setDuration(250L);
        NativeAds.populateNativeAdView(adView, nativeAd);
        // The container is looked up in the activity, not inside adView.
        activity.findViewById(R.id.constraintLayout_ad).setVisibility(View.VISIBLE);
    }
}
