// Stand-in for FirebaseRemoteConfig. It never fetches: it serves the defaults App parses from
// res/xml/remote_config_defaults. App puts them in defaultsCache, activate() makes them the active
// values, and the getters read the active values first, then the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.firebase.remoteconfig.internal.ConfigCache;
import com.google.firebase.remoteconfig.internal.ConfigValues;
import com.google.firebase.remoteconfig.internal.ConfigGetHandler;

public class RemoteConfig {
    public final Context context;
    public final Executor executor = Runnable::run;
    public final ConfigCache defaultsCache = new ConfigCache();
    private final ConfigCache activeCache = new ConfigCache();
    public final ConfigGetHandler h = new ConfigGetHandler(activeCache, defaultsCache);
    private RemoteConfigSettings settings;

    public RemoteConfig(Context context) {
        this.context = context;
    }

    synchronized void setSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void activate() {
        ConfigValues defaults = defaultsCache.get();
        if (defaults != null)
            activeCache.put(defaults);
    }

    /**
     * The value of key as a long, or 0 when neither the active values nor the defaults hold a
     * number for it.
     */
    public long c(String key) {
        String value = ConfigGetHandler.e(activeCache, key);
        if (value == null)
            value = ConfigGetHandler.e(defaultsCache, key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // falls through to the missing-value case
            }
        }
        ConfigGetHandler.f(key, "Long");
        return 0L;
    }
}
