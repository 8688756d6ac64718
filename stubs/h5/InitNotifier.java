// Stand-in for Google Mobile Ads' runnable that tells one start-up listener the current status.
// App passes kind 0; the kind has no other use here.
package h5;

import f4.b_2;

public class InitNotifier implements Runnable {
    private final AdsSettingsManager manager;
    private final b_2 listener;

    public InitNotifier(AdsSettingsManager manager, b_2 listener, int kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.getStatus());
    }
}
