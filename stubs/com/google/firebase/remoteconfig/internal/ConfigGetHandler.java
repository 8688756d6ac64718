// Stand-in for Firebase Remote Config's getter handler, as AdConfig calls it: c is the cache of
// active values, d the cache of defaults; e and f are the patterns of boolean true and false.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.regex.Pattern;

public class ConfigGetHandler {
    public static final Pattern e = Pattern.compile("^(1|true|yes|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|no|off)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCache c;
    public final ConfigCache d;

    public ConfigGetHandler(ConfigCache active, ConfigCache defaults) {
        this.c = active;
        this.d = defaults;
    }

    /**
     * The string value of key in the cache, or null when the cache lacks it.
     */
    public static String e(ConfigCache cache, String key) {
        ConfigValues values = cache.get();
        if (values == null || !values.configs.has(key))
            return null;
        return values.configs.optString(key);
    }

    /**
     * The values held by the cache, or null.
     */
    public static ConfigValues b(ConfigCache cache) {
        return cache.get();
    }

    /**
     * Tells the listeners that key was read from values. No listeners are registered with the
     * stand-in, so there is no one to tell.
     */
    public void a(String key, ConfigValues values) {
    }

    public static void f(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
