// Stand-in for Firebase Crashlytics' controller: keeps the custom keys App sets, in memory only.
// Nothing is ever reported.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashController {
    public final Context context;
    public final Map<String, String> attributes = new HashMap<>();

    public CrashController(Context context) {
        this.context = context;
    }
}
