package com.solriren.bloodpressureapp.ui.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import app.ui.actions.ConstantsHelper;

import com.solriren.bloodpressureapp.core.App;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.tasks.Tasks;

import app.support2.AsyncTasks;

import launch.StartScreenLauncher;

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
        // installSplashScreen picks the implementation for the API level. Both calls run before
        // super.onCreate.
        final SplashScreen splashscreen = SplashScreen.installSplashScreen(this);
        splashscreen.setKeepOnScreenCondition(ConstantsHelper.instance::shouldKeep);
        super.onCreate(savedInstanceState);
        // Runs only on first creation. Both tasks run on App.executor, and StartScreenLauncher is chained
        // after them.
        if (savedInstanceState == null) {
            Tasks.whenAllSuccess(AsyncTasks.runAsync(App.executor,
                    new ScreenCallback(ActivitySplash.this)),
                    AsyncTasks.runAsync(App.executor, new SplashWorker(ActivitySplash.this, 2)))
                    .addOnSuccessListener(new StartScreenLauncher(ActivitySplash.this, 2));
        }
    }
}
