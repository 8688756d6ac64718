// Stand-in for Play Billing's purchases-updated broadcast manager: u the context to register with,
// v the receiver.
package c2;

import android.content.Context;

public class n_2 {
    public final Context u;
    public final m_2 v;

    public n_2(Context context) {
        this.u = context;
        this.v = new m_2(this);
    }
}
