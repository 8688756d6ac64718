/*
 * Shows the exit layout with an exit-placement native ad and light status-bar icons, and routes
 * taps on the exit text or the main layout to ExitClickListener.
 */
package com.solriren.bloodpressureapp.ui.main;

import android.os.Bundle;

import com.solriren.bloodpressureapp.R;

import androidx.core.view.WindowInsetsControllerCompat;

import app.ads.NativeAds.AdPlacement;
import app.screens.AdActivity;

/**
 * Exit screen shown before the app closes.
 */
public class ActivityExit extends AdActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the ad container and both clickable views are
        // looked up by id inside it.
        setContentView(R.layout.activity_exit);
        loadAd(AdPlacement.Exit, R.id.nativeAdView_exitAd, null);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // False asks for light icons, suited to a dark status bar.
        windowInsetsController.setAppearanceLightStatusBars(false);
        findViewById(R.id.textView_exit).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.constraintLayout_main).setOnClickListener(new ExitClickListener(this));
    }

    // Back closes the whole task instead of returning to the previous screen.
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
