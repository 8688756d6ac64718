// Stand-in for the Google Play services remote call that App attaches to the app set ID request.
package k1;

import w4.ServiceClient;

public class RemoteCall {
    public final ServiceClient<?> client;
    public final int kind;

    public RemoteCall(ServiceClient<?> client, int kind) {
        this.client = client;
        this.kind = kind;
    }
}
