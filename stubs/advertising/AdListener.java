// Stand-in for Google Mobile Ads' AdListener: ad events, each empty unless the app overrides it.
package advertising;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
