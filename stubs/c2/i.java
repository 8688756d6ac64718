// Stand-in for Play Billing's connection to the store's billing service. BillingManager binds it
// only when it finds the store's service. The stand-in cannot talk to a store, so a connection
// that does come up is reported as billing unavailable and the client stays disconnected.
package c2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;

public class i implements ServiceConnection {
    private final BillingClientImpl client;
    private final b_2 listener;

    public i(BillingClientImpl client, b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        listener.a(j_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
