package app.support2;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdLoadRunnable;
import app.ads.NativeAds;

public final class InterstitialLauncher implements OnInitializationCompleteListener {

    public final Activity activity;

    public InterstitialLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The status argument is ignored, and every call posts the interstitial load to the UI
     * thread.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        activity.runOnUiThread(new AdLoadRunnable(activity, NativeAds.AdPlacement.ReadingInterstitial));
    }
}
