// Stand-in for Google Mobile Ads' banner view base (BaseAdView). A load request is answered on the
// main thread: the view shows a plain placeholder line of text and tells its listener the ad has
// loaded.
package adkit;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adutil.MainThread;
import advertising.AdListener;
import advertising.AdRequest;

public class BaseBannerView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        MainThread.handler.post(() -> {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Placeholder ad");
            text.setGravity(Gravity.CENTER);
            addView(text);
            if (adListener != null)
                adListener.onAdLoaded();
        });
    }
}
