// Stand-in for Google Mobile Ads' runnable that tells one start-up listener the current status.
// App passes kind 0; the kind has no other use here.
package h5;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitNotifier implements Runnable {
    private final AdsSettingsManager manager;
    private final OnInitializationCompleteListener listener;

    public InitNotifier(AdsSettingsManager manager, OnInitializationCompleteListener listener, int kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.getStatus());
    }
}
