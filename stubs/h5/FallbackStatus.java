// Stand-in for Google Mobile Ads' start-up status built without asking any ad network. state 1
// means ads may be requested. The stand-in's own start-up ends with this status as well, since
// there are no networks to ask.
package h5;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class FallbackStatus implements InitializationStatus {
    private final AdsSettingsManager manager;
    private final int state;

    public FallbackStatus(AdsSettingsManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }
}
