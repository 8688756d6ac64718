// Stand-in for Google Mobile Ads' holder of the client API that NativeAds uses.
package internal;

public class AdClients {
    public static final AdClients instance = new AdClients();

    public final ClientApi clientApi = new ClientApi();
}
