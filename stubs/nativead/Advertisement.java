// Stand-in for Google Mobile Ads' NativeAd. The stand-in loader hands out one plain placeholder
// ad: a few words and no image.
package nativead;

import internal.NativeAdImage;

public class Advertisement {
    private final String headline;
    private final String body;
    private final String callToAction;

    public Advertisement(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * The placeholder has no image, so this is always null.
     */
    public NativeAdImage getIcon() {
        return null;
    }

    /**
     * Told when a native ad has loaded.
     */
    public interface OnAdLoadedListener {
        void onNativeAdLoaded(Advertisement ad);
    }
}
