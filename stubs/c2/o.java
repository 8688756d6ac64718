// Stand-in for Play Billing's timeout of an acknowledge request: tells the listener the request
// timed out. BillingManager passes kind 0; the kind has no other use here.
package c2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import billingcore.BillingResponseCode;

public class o implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public o(AcknowledgePurchaseResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_TIMEOUT);
    }
}
