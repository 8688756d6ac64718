// Stand-in for Play Billing's request to the store for a buy intent. There is no store, so the
// answer is a bundle saying billing is unavailable, with no intent.
package billingcore;

import android.os.Bundle;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Bundle> {
    private final String sku;

    public BuyIntentCallable(b_2 client, int apiVersion, String sku, String skuType, d_2 params, Bundle extras) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return noStore(sku);
    }

    static Bundle noStore(String sku) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "No store on this device to buy " + sku + ".");
        return answer;
    }
}
