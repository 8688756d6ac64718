// Stand-in for Google Mobile Ads' adapter that hands a loaded native ad to the app's listener.
package internal;

import nativead.Advertisement;

public class NativeAdListenerAdapter {
    private final Advertisement.OnAdLoadedListener listener;

    public NativeAdListenerAdapter(Advertisement.OnAdLoadedListener listener) {
        this.listener = listener;
    }

    void onAdLoaded(Advertisement ad) {
        listener.onNativeAdLoaded(ad);
    }
}
