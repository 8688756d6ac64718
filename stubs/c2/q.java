// Stand-in for Play Billing's request to acknowledge a purchase. There is no store to ask, so the
// listener is told the service is unavailable.
package c2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

import billingcore.BillingResponseCode;

public class q implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseResponseListener listener;

    public q(BillingClientImpl client, a_2 params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_UNAVAILABLE));
        return null;
    }
}
