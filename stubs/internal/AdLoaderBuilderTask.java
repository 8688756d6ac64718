// Stand-in for Google Mobile Ads' task that makes an ad loader builder for one ad unit. The
// stand-in always builds it in this process, whatever the boolean asks.
package internal;

import android.content.Context;

public class AdLoaderBuilderTask {
    private final ClientApi clientApi;
    private final String adUnitId;
    private final AdapterCreator creator;

    public AdLoaderBuilderTask(ClientApi clientApi, Context context, String adUnitId, AdapterCreator creator) {
        this.clientApi = clientApi;
        this.adUnitId = adUnitId;
        this.creator = creator;
    }

    public AdLoaderBuilder run(Context context, boolean remote) {
        return clientApi.newAdLoaderBuilder(context, adUnitId, creator);
    }
}
