// Stand-in for Google Mobile Ads' client API, which makes the builders of ad loaders.
package internal;

import android.content.Context;

public class ClientApi {
    public AdLoaderBuilder newAdLoaderBuilder(Context context, String adUnitId, AdapterCreator creator) {
        return new AdLoaderBuilder();
    }
}
