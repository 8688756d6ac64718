// Stand-in for Firebase Remote Config's settings and their builder. The stand-in never fetches,
// so there is nothing to set.
package com.google.firebase.remoteconfig;

public class RemoteConfigSettings {
    /**
     * The callers pass null as the second argument; it has no use.
     */
    public RemoteConfigSettings(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
