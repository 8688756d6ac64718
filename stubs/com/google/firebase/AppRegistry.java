// Stand-in for FirebaseApp: the default app and its components (Remote Config and Crashlytics),
// looked up by class. It takes the application context of the running process.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.crashlytics.CrashReporter;

public class AppRegistry {
    private static AppRegistry defaultApp;

    private final Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    private AppRegistry(Context context) {
        this.context = context;
        if (context != null) {
            components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
            components.put(CrashReporter.class, new CrashReporter(context));
        }
    }

    public static synchronized AppRegistry getDefault() {
        if (defaultApp == null) {
            Application application = ActivityThread.currentApplication();
            defaultApp = new AppRegistry(application == null ? null : application.getApplicationContext());
        }
        return defaultApp;
    }

    /**
     * Throws when no application was running to take the context from, so the components are
     * missing.
     */
    public void checkActive() {
        if (context == null)
            throw new IllegalStateException("No application context: the default app is not set up.");
    }
}
