/*
 * Relays rewarded-ad events from the ad SDK to the mediation callbacks of the owning adapter.
 * Every handler acts only when both the callbacks and the adapter are set, then casts the
 * callbacks to MediationEventForwarder and calls the matching method. onRewardEarned stores the ad
 * in adapter.d and forwards onRewardedAdLoaded. A failure forwards a generic SDK error from
 * AdColonyMediationAdapter, which is also logged as a warning.
 */
package app.ads.adcolony;

import android.util.Log;

import ads.core.AdError;
import ads.core.RewardedAd;
import ads.core.RewardedListener;
import ads.error.MediationError;
import ads.internal.MediationEventForwarder;
import ads.mediation.RewardedCallbacks;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

public class AdColonyRewardedListener extends RewardedListener {

    public RewardedCallbacks listener;
    public AdColonyAdapter adapter;

    public AdColonyRewardedListener(AdColonyAdapter adapter, RewardedCallbacks listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onRewardFailed(AdError adError) {
        if (listener != null && adapter != null) {
            // adError itself is not read. The forwarded error always comes from createSdkError, so
            // callers cannot tell one SDK failure from another.
            MediationError sdkError = AdColonyMediationAdapter.createSdkError();
            Log.w(AdColonyMediationAdapter.TAG, sdkError.message);
            ((MediationEventForwarder) listener).onRewardedAdFailedToLoad(adapter, sdkError);
        }
    }

    @Override
    public void onRewardEarned(RewardedAd ad) {
        if (listener != null && adapter != null) {
            adapter.d = ad;
            ((MediationEventForwarder) listener).onRewardedAdLoaded(adapter);
        }
    }

    @Override
    public void onRewardedAdOpened(RewardedAd ad) {
        // The open, close, click and leave-application handlers forward only the adapter. Their ad
        // argument is not used or stored.
        if (listener != null && adapter != null) {
            ((MediationEventForwarder) listener).onRewardedAdOpened(adapter);
        }
    }

    @Override
    public void onRewardedAdClosed(RewardedAd ad) {
        if (listener != null && adapter != null) {
            ((MediationEventForwarder) listener).onRewardedAdClosed(adapter);
        }
    }

    @Override
    public void onRewardedAdClicked(RewardedAd ad) {
        if (listener != null && adapter != null) {
            ((MediationEventForwarder) listener).onRewardedAdClicked(adapter);
        }
    }

    @Override
    public void onRewardedAdLeftApplication(RewardedAd ad) {
        if (listener != null && adapter != null) {
            ((MediationEventForwarder) listener).onRewardedAdLeftApplication(adapter);
        }
    }

}
