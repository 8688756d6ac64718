/*
 * Holds the NativeAdView of an ad row's layout so AlarmAdapter.onBindViewHolder can fill it with a
 * loaded ad.
 */
package ui.alarms;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public NativeAdView adView;

    public AdViewHolder(@NonNull View item) {
        super(item);
        adView = item.findViewById(R.id.nativeAdView_alarm_item_ad);
    }
}
