// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: j is told a failed load, k the
// loaded interstitial.
package interstitial;

import advertising.AdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void j(AdError error);

    public abstract void k(Object interstitialAd);
}
