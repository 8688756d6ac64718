// Stand-in for Google Play services' app set ID client, which App asks for the app set ID.
package com.google.android.gms.appset;

import android.app.Activity;

import com.google.android.gms.common.api.ServiceApi;
import com.google.android.gms.common.api.ServiceClient;

public class AppIdClient extends ServiceClient<ServiceApi.Options.NoOptions> {
    public AppIdClient(Activity activity) {
        super(activity);
    }
}
