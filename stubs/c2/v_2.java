// Stand-in for Play Billing's timeout of a SKU details request: tells the listener the request
// timed out, with no details. SkuDetailsQueryTask passes kind 0; the kind has no other use here.
package c2;

import com.android.billingclient.api.SkuDetailsResponseListener;

import billingcore.BillingResponseCode;

public class v_2 implements Runnable {
    private final SkuDetailsResponseListener listener;

    public v_2(SkuDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(BillingResponseCode.SERVICE_TIMEOUT, null);
    }
}
