// Stand-in for the Google Play services remote call that App attaches to the app set ID request.
// There are no Play services to run it against, so it is never run.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ServiceClient;

public class RemoteCall {
    public RemoteCall(ServiceClient<?> client, int kind) {
    }
}
