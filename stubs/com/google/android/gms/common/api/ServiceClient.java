// Stand-in for Google Play services' API client (GoogleApi), used by App for the app set ID call.
// There are no Play services on the phone the stand-in plays, so every call fails at once.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.common.api.internal.ApiCall;

public class ServiceClient<O extends ServiceApi.Options> {
    private final Context context;

    public ServiceClient(Context context) {
        this.context = context;
    }

    public <T> Task<T> execute(int method, ApiCall<T> call) {
        return Tasks.forException(new IllegalStateException("Google Play services are not available"));
    }
}
