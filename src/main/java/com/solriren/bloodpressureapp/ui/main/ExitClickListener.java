package com.solriren.bloodpressureapp.ui.main;

import android.app.Activity;
import android.view.View;

/**
 * A tap on the exit screen closes the app, as back does there.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
