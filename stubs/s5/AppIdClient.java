// Stand-in for Google Play services' app set ID client, which App asks for the app set ID.
package s5;

import android.app.Activity;

import w4.ServiceApi;
import w4.ServiceClient;

public class AppIdClient extends ServiceClient<ServiceApi.Options.NoOptions> {
    public AppIdClient(Activity activity) {
        super(activity);
    }
}
