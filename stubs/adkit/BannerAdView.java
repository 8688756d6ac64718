// Stand-in for Google Mobile Ads' AdView, the banner that AdActivity adds to its container.
package adkit;

import android.content.Context;

public class BannerAdView extends BaseBannerView {
    public BannerAdView(Context context) {
        super(context);
    }
}
