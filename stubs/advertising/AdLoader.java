// Stand-in for Google Mobile Ads' AdLoader: passes each load request to the client that
// NativeAds built, which answers it.
package advertising;

import android.content.Context;
import android.os.RemoteException;

import internal.AdLoaderClient;
import internal.AdRequestConverter;
import logging.AdLogger;

public class AdLoader {
    public final AdLoaderClient client;

    public AdLoader(Context context, AdLoaderClient client, AdRequestConverter converter) {
        this.client = client;
    }

    public void loadAd(AdRequest request) {
        try {
            client.loadAd(request);
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }
    }
}
