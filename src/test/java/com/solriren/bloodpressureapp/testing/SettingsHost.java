package com.solriren.bloodpressureapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriren.bloodpressureapp.ui.main.ActivitySplash;

import org.robolectric.Robolectric;

import classification.ClassificationSystems;
import preferences.AppSettings;

/** Starts the app through its splash and gives the intent of the screen it opens. */
public final class SettingsHost {
    private SettingsHost() {
    }

    /**
     * The database, preferences, guideline and pretend store outlive a test in the same class
     * loader: empty them, unpaid, AHA, the first profile.
     */
    public static void reset() {
        AppSettings.setClassificationSystem(ClassificationSystems.AHA);
        ReadingsHost.reset();
    }

    public static Intent start() {
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).create().start().resume().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null)
            throw new AssertionError("the start opened no screen");
        return next;
    }

    /** Runs the main looper and waits a little for the app's background threads. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(int times) {
        for (int i = 0; i < times; i++)
            idle();
    }

    /** The texts of the shown views under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
