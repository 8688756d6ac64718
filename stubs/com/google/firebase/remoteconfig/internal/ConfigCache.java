// Stand-in for Firebase Remote Config's cache of one set of values (defaults or active). It keeps
// them in memory only.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    private ConfigValues values;

    public synchronized Task<ConfigValues> put(ConfigValues values) {
        this.values = values;
        return Tasks.forResult(values);
    }

    public synchronized ConfigValues get() {
        return values;
    }
}
