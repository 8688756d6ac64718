package com.solriren.bloodpressureapp.ui.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import app.ui.actions.ConstantsHelper;

import com.solriren.bloodpressureapp.core.App;

import k0.a_2;
import k0.b_2;

import app.support2.AsyncTasks;

import launch.PremiumHost;

import analysis.ScreenCallback;

import startup.SplashWorker;

/**
 * Launch activity that sets up the splash screen and starts the startup work.
 */
public class ActivitySplash extends Activity {

    @SuppressWarnings("FieldCanBeLocal")
    public static final int splashFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Splash screen implementation for API 31+ or the older one
        final a_2 splashscreen;
        // Below API 31 a_2 is used, otherwise b_2. Both calls on it run before super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            splashscreen = new a_2(this);
        } else
            splashscreen = new b_2(this);
        splashscreen.a();
        splashscreen.b(ConstantsHelper.INSTANCE);
        super.onCreate(savedInstanceState);
        // Runs only on first creation. Both tasks run on App.executor, and PremiumHost is chained
        // after them.
        if (savedInstanceState == null) {
            z5.l_2.g(AsyncTasks.runAsync(App.executor,
                    new ScreenCallback(ActivitySplash.this)),
                    AsyncTasks.runAsync(App.executor, new SplashWorker(ActivitySplash.this, 2)))
                    .g(new PremiumHost(ActivitySplash.this, 2));
        }
    }
}
