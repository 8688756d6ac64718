// Stand-in for Google Mobile Ads' start-up completion listener: marks the settings manager as
// started and tells each queued listener on the UI thread.
package h5;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitListener {
    private final AdsSettingsManager manager;

    public InitListener(AdsSettingsManager manager) {
        this.manager = manager;
    }

    void onInitializationFinished() {
        List<OnInitializationCompleteListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            manager.status = new FallbackStatus(manager, 1);
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting)
            UiThread.handler.post(new InitNotifier(manager, listener, 0));
    }
}
