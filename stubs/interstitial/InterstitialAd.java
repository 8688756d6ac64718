// Stand-in for Google Mobile Ads' InterstitialAd. A load is answered on the main thread with a
// placeholder interstitial; showing it shows nothing and reports at once that it was dismissed.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import adutil.MainThread;
import advertising.AdRequest;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MainThread.handler.post(() -> callback.k(new InterstitialAd(adUnitId)));
    }

    /**
     * Shows the interstitial over the activity: the placeholder has nothing to show.
     */
    public void d(Activity activity) {
        Log.i("Ads", "Placeholder interstitial dismissed");
    }
}
