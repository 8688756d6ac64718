// Stand-in for the Google Mobile Ads service that App starts through AdsSettingsManager.service.
// No ad network sits behind it, so start-up completes at once: initialize() reports completion
// to the listener App registered.
package h5;

import com.google.android.gms.dynamic.Wrapper;

public class AdsService {
    private InitListener initListener;
    private AdapterCreator adapterCreator;

    public void setInitListener(InitListener listener) {
        this.initListener = listener;
    }

    public void setAdapterCreator(AdapterCreator creator) {
        this.adapterCreator = creator;
    }

    public void initialize() {
        if (initListener != null)
            initListener.onInitializationFinished();
    }

    public void start(String unused, Wrapper<?> wrapper) {
        // Everything was started by initialize(); there is nothing further to start.
    }
}
