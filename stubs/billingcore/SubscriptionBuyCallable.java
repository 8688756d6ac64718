// Stand-in for Play Billing's plain request to the store for a subscription buy intent. There is
// no store, so the answer is a bundle saying billing is unavailable, with no intent.
package billingcore;

import android.os.Bundle;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class SubscriptionBuyCallable implements Callable<Bundle> {
    private final String sku;

    public SubscriptionBuyCallable(b_2 client, String sku, String skuType) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return BuyIntentCallable.noStore(sku);
    }
}
