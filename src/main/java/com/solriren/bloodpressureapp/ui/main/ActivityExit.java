package com.solriren.bloodpressureapp.ui.main;

import android.os.Bundle;

import com.solriren.bloodpressureapp.R;

import ea.AdHelper.AdPlacement;
import n0.t;
import sa.BaseActivity;
import wa.ExitLayoutClickListener;
import wa.ExitTextClickListener;

/**
 * Exit screen shown before the app closes.
 */
public class ActivityExit extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; the ad load and view lookups below find their views in it.
        setContentView(R.layout.activity_exit);
        loadNativeAd(AdPlacement.Exit, R.id.nativeAdView_exitAd, null);
        t windowInsetsController =
                new t(getWindow(), getWindow().getDecorView());
        windowInsetsController.a.b(false);
        // Taps on the text and on the whole main layout each get their own listener.
        findViewById(R.id.textView_exit).setOnClickListener(new ExitTextClickListener(this));
        findViewById(R.id.constraintLayout_main).setOnClickListener(new ExitLayoutClickListener(this));
    }

    // Back closes the whole task instead of returning to the previous screen.
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
