/*
 * Receives interstitial lifecycle events from the ad SDK and relays them to the mediation
 * callbacks of the owning adapter. Each handler first checks that the adapter is set, and most
 * also check the callbacks. It stores the event's ad on adapter.b, then casts the callbacks to
 * MediationEventForwarder and calls the matching event. A failed request instead clears adapter.b
 * and reports an SDK error built by AdColonyMediationAdapter. When an ad is requested, the
 * listener registers itself with AdColonyBridge under the ad's zone id.
 */
package app.ads.adcolony;

import android.util.Log;

import ads.core.AdColonyBridge;
import ads.core.AdError;
import ads.core.AdInterstitial;
import ads.core.InterstitialListener;
import ads.error.MediationError;
import ads.internal.MediationEventForwarder;
import ads.mediation.InterstitialCallbacks;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

public class AdColonyInterstitialListener extends InterstitialListener {

    /**
     * Both fields are public and may be null. Every handler checks adapter before doing anything,
     * so a listener with a null adapter ignores all events.
     */
    public AdColonyAdapter adapter;
    public InterstitialCallbacks mediationListener;

    public AdColonyInterstitialListener(AdColonyAdapter adapter, InterstitialCallbacks mediationListener) {
        this.mediationListener = mediationListener;
        this.adapter = adapter;
    }


    @Override
    public void onAdRequestFailed(AdError adError) {
        // The received adError is not read. A generic error from createSdkError is logged as a
        // warning and forwarded as the load failure, after adapter.b has been set to null.
        if (adapter != null && mediationListener != null) {
            adapter.b = null;
            MediationError sdkError = AdColonyMediationAdapter.createSdkError();
            Log.w(AdColonyMediationAdapter.TAG, sdkError.message);
            ((MediationEventForwarder) mediationListener).onAdFailedToLoad(adapter, sdkError);
        }
    }

    @Override
    public void onAdRequested(AdInterstitial ad) {
        // Only the adapter is required here because nothing is forwarded to the callbacks. The
        // registration uses ad.zoneId, so the ad passed in must not be null.
        if (adapter != null) {
            adapter.b = ad;
            AdColonyBridge.setListener(ad.zoneId, this);
        }
    }

    @Override
    public void onAdLoaded(AdInterstitial ad) {
        // The cast assumes the callbacks object is a MediationEventForwarder. Any other
        // InterstitialCallbacks implementation throws ClassCastException here and in the other
        // forwarding handlers.
        if (adapter != null && mediationListener != null) {
            adapter.b = ad;
            ((MediationEventForwarder) mediationListener).onAdLoaded(adapter);
        }
    }

    @Override
    public void onAdFailedToShow(AdInterstitial ad, String s, int i) {
        if (adapter != null) {
            adapter.b = ad;
        }
    }

    @Override
    public void onAdClosed(AdInterstitial ad) {
        if (adapter != null && mediationListener != null) {
            adapter.b = ad;
            ((MediationEventForwarder) mediationListener).onAdClosed(adapter);
        }
    }

    @Override
    public void onAdOpened(AdInterstitial ad) {
        if (adapter != null && mediationListener != null) {
            adapter.b = ad;
            ((MediationEventForwarder) mediationListener).onAdOpened(adapter);
        }
    }

    @Override
    public void onAdLeftApplication(AdInterstitial ad) {
        if (adapter != null && mediationListener != null) {
            adapter.b = ad;
            ((MediationEventForwarder) mediationListener).onAdLeftApplication(adapter);
        }
    }

    @Override
    public void onAdClicked(AdInterstitial ad) {
        if (adapter != null && mediationListener != null) {
            adapter.b = ad;
            ((MediationEventForwarder) mediationListener).onAdClicked(adapter);
        }
    }
}
