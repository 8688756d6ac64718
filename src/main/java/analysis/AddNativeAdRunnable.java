package analysis;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.R;

import nativead.Advertisement;
import app.ads.NativeAds;

/**
 * Fills the native ad and inserts it as the second child of contentLayout, then shows its
 * container. This runs only while the fragment is added.
 */
public final class AddNativeAdRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final NativeAdView adView;
    public final Advertisement ad;
    
    @Override
    public final void run() {
        if (fragment.isAdded()) {
            // adView needs a layout transition, otherwise this throws NullPointerException.
            adView.getLayoutTransition().setDuration(250L);
            NativeAds.populateNativeAdView(adView, ad);
            // Index 1 requires contentLayout to already hold a child, otherwise addView throws
            // IndexOutOfBoundsException.
            fragment.contentLayout.addView(adView, 1);
            fragment.contentLayout.findViewById(R.id.constraintLayout_ad).setVisibility(View.VISIBLE);
        }
    }
    
    public AddNativeAdRunnable(final AnalysisFragment fragment, final NativeAdView adView, final Advertisement ad) {
        this.fragment = fragment;
        this.adView = adView;
        this.ad = ad;
    }
}
