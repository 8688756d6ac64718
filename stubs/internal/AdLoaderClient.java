// Stand-in for the Google Mobile Ads service side of an ad loader. No ad network sits behind it:
// each load request is answered on the main thread with a plain placeholder ad of a few words and
// no image, through the native ad listener and then the ad listener.
package internal;

import android.os.RemoteException;

import adutil.MainThread;
import advertising.AdRequest;
import nativead.Advertisement;

public class AdLoaderClient {
    private final NativeAdListenerAdapter nativeListener;
    private final AdListenerAdapter adListener;
    private boolean loading;

    public AdLoaderClient(NativeAdListenerAdapter nativeListener, AdListenerAdapter adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public synchronized boolean isLoading() throws RemoteException {
        return loading;
    }

    public void loadAd(AdRequest request) throws RemoteException {
        synchronized (this) {
            loading = true;
        }
        MainThread.handler.post(() -> {
            synchronized (this) {
                loading = false;
            }
            if (nativeListener != null)
                nativeListener.onAdLoaded(new Advertisement("Placeholder ad", "No real ads here.", "Open"));
            if (adListener != null)
                adListener.onAdLoaded();
        });
    }
}
