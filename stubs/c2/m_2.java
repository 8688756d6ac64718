// Stand-in for Play Billing's receiver of the store's PURCHASES_UPDATED broadcast: b says whether
// it is registered, c is its manager. There is no store to send the broadcast, so one arriving is
// only noted in the log.
package c2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class m_2 extends BroadcastReceiver {
    public boolean b;
    public final n_2 c;

    public m_2(n_2 manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("BillingClient", "Ignoring a purchases update: there is no store here.");
    }
}
