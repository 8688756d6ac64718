// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: told once ads start-up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
