// Stand-in for Google Mobile Ads' settings manager, whose start-up App.initialize runs inline.
// It holds the start-up state and the listeners waiting for it.
package h5;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsSettingsManager {
    private static AdsSettingsManager instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public AdsService service;
    public InitializationStatus status;

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null)
            instance = new AdsSettingsManager();
        return instance;
    }

    public InitializationStatus getStatus() {
        synchronized (lock) {
            return status;
        }
    }

    /**
     * The context is ignored here and the service is only a plain object made in this process,
     * whereas the real manager uses the context to reach the ads service.
     */
    public void connect(Context context) {
        synchronized (lock) {
            if (service == null)
                service = new AdsService();
        }
    }

    public String getVersion() {
        return "stand-in-1";
    }
}
