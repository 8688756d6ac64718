// Stand-in for Google Play services' Api type, named here only for its "no options" marker.
package com.google.android.gms.common.api;

public class ServiceApi {
    public interface Options {
        final class NoOptions implements Options {
            private NoOptions() {
            }
        }
    }
}
