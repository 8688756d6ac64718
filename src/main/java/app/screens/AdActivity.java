/*
 * Serves as the base activity for ads. In onCreate it copies premium state from App, and while
 * that state blocks ads nothing loads. Otherwise loadAd either hands native-ad loading to
 * App.threadPool, or builds a banner sized to the screen and adds it to the container layout.
 * showNativeAd moves the filling of the view onto the UI thread.
 */
package app.screens;

import adkit.AdSize;
import adkit.BannerAdView;
import adkit.BaseBannerView;

import adutil.MainThread;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.core.App;

import compat.CompatActivity;

import interstitial.InterstitialAd;

import java.util.HashMap;

import app.ads.BannerAdListener;
import app.ads.NativeAds;
import app.support2.AdConfig;
import nativead.Advertisement;

// Base of the activities: shows a banner ad in a container view, or a native ad.
public class AdActivity extends CompatActivity {

    /**
     * This is set from App.PREMIUM_SUBSCRIPTION in onCreate. Any value of 0 or more blocks ads.
     */
    public int adStatus;

    /**
     * This is copied from App.PREMIUM_RECENTLY and is not read in this class.
     */
    public int adSetting;

    public void loadAd(NativeAds.AdPlacement slot, int viewId, Integer containerViewId) {
        if (isAdBlocked())
            return;

        // The native path is taken when no container id is given or native ads are enabled. The
        // work runs off the UI thread on App.threadPool.
        if (containerViewId == null || AdConfig.nativeAdEnabled) {
            App.threadPool.execute(new LoadAdRunnable(this, slot, viewId));
            return;
        }

        FrameLayout layout = findViewById(containerViewId);
        HashMap<NativeAds.AdPlacement, InterstitialAd> adMap = NativeAds.interstitialAds;
        BaseBannerView adView = new BannerAdView(this);
        adView.setAdUnitId(getString(slot.getAdUnitId(false)));

        int width = getResources().getConfiguration().screenWidthDp;
        AdSize standardSize = AdSize.STANDARD;
        Handler handler = MainThread.handler;
        // Uses the application context's resources when there is one, otherwise this activity's.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics info;
        int heightLimit;
        // Screen height in dp is heightPixels divided by density. -1 marks missing metrics and
        // selects the fallback size.
        if (resources != null && (info = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null)
            heightLimit = Math.round(info.heightPixels / info.density);
        else
            heightLimit = -1;

        AdSize adSize;

        if (heightLimit == -1)
            adSize = AdSize.FALLBACK;
        else {
            // Banner height: at most 15% of the screen height and 90dp, at least 50dp
            int adHeight = Math.min(90, Math.round(0.15f * heightLimit));
            int maxHeight;

            // The width tiers set the banner height. For example, at width 360dp and height 800dp,
            // adHeight = min(90, 120) = 90 and maxHeight = round(360/320 × 50) = 56, so the height
            // is max(min(56, 90), 50) = 56.
            if (width > 655)
                maxHeight = Math.round((width / 728.0f) * 90.0f);
            else if (width > 632)
                maxHeight = 81;
            else if (width > 526)
                maxHeight = Math.round((width / 468.0f) * 60.0f);
            else if (width > 432)
                maxHeight = 68;
            else
                maxHeight = Math.round((width / 320.0f) * 50.0f);

            adSize = new AdSize(width, Math.max(Math.min(maxHeight, adHeight), 50));
        }

        // The adaptive flag is set on the fallback size as well.
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        adView.setAdListener(new BannerAdListener(slot));
        adView.loadAd(NativeAds.adRequest);
        layout.addView(adView);
    }

    public final void showNativeAd(Advertisement nativeAd, NativeAds.AdPlacement slot, int viewId) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
            return;

        // LoadAdRunnable calls this from a pool thread, so filling the view is posted to the UI
        // thread.
        runOnUiThread(new NativeAdRunnable(this, (com.google.android.gms.ads.nativead.NativeAdView) findViewById(viewId), nativeAd));
    }

    public boolean isAdBlocked() {
        return adStatus >= 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adStatus = App.PREMIUM_SUBSCRIPTION;
        adSetting = App.PREMIUM_RECENTLY;
    }
}
