// Stand-in for Google Mobile Ads' native ad image, read by NativeAds for the ad icon.
package internal;

import android.graphics.drawable.Drawable;

public class NativeAdImage {
    public final Drawable drawable;

    public NativeAdImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
