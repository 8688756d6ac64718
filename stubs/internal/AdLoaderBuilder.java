// Stand-in for Google Mobile Ads' ad loader builder: collects the listeners NativeAds registers
// and builds the client that answers load requests.
package internal;

import android.os.RemoteException;

public class AdLoaderBuilder {
    private NativeAdListenerAdapter nativeListener;
    private AdListenerAdapter adListener;

    public void addNativeAdListener(NativeAdListenerAdapter listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        this.adListener = listener;
    }

    public AdLoaderClient build() throws RemoteException {
        return new AdLoaderClient(nativeListener, adListener);
    }
}
