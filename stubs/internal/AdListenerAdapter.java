// Stand-in for Google Mobile Ads' adapter that hands ad events to the app's AdListener.
package internal;

import advertising.AdListener;

public class AdListenerAdapter {
    private final AdListener listener;

    public AdListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    void onAdLoaded() {
        listener.onAdLoaded();
    }
}
