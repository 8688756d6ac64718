// Stand-in for Firebase Remote Config's task that applies settings to a config.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class SettingsTask implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public SettingsTask(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.setSettings(settings);
        return null;
    }
}
