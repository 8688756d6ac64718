// Stand-in for Google Mobile Ads' InitializationStatus: the status that start-up hands to its
// listeners. Nothing in the app reads anything from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
