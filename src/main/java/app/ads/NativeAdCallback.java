/*
 * Receives the outcome of a native load: the ad, or failure.
 */
package app.ads;

import nativead.Advertisement;

public interface NativeAdCallback {
    void onNativeAdLoaded(Advertisement advertisement);
    void onAdFailed();
}
