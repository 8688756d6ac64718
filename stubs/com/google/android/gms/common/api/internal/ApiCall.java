// Stand-in for Google Play services' TaskApiCall and its builder, which App fills for the app set
// ID request.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.internal.RemoteCall;

public class ApiCall<T> {
    public final RemoteCall runner;
    public final int methodKey;

    ApiCall(RemoteCall runner, int methodKey) {
        this.runner = runner;
        this.methodKey = methodKey;
    }

    public static class Builder<T> {
        public RemoteCall runner;
        public int methodKey;

        public ApiCall<T> build() {
            return new ApiCall<>(runner, methodKey);
        }
    }
}
