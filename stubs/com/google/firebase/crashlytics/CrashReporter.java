// Stand-in for Firebase Crashlytics (FirebaseCrashlytics) as App reaches it: the reporter's core
// holds the controller that keeps custom keys.
package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CrashController;

public class CrashReporter {
    public final Core core;

    public CrashReporter(Context context) {
        this.core = new Core(new CrashController(context));
    }

    public static class Core {
        public final CrashController controller;

        public Core(CrashController controller) {
            this.controller = controller;
        }
    }
}
