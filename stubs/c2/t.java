// Stand-in for Play Billing's request for the details of some SKUs. There is no store to ask, so
// the listener is told the service is unavailable, with no details.
package c2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

import billingcore.BillingResponseCode;

public class t implements Callable<Void> {
    private final BillingClientImpl client;
    private final SkuDetailsResponseListener listener;

    public t(BillingClientImpl client, String skuType, List<l_2> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.onResult(BillingResponseCode.SERVICE_UNAVAILABLE, null));
        return null;
    }
}
