/*
 * Holds a reading-list ad row and looks up its NativeAdView once, at creation, so binding can fill
 * it with an ad.
 */
package readings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.nativeAdView_reading_item_ad);
    }

    public NativeAdView adView;
}
