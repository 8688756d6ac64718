package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import c2.c_2;

/**
 * Told the result of acknowledging a purchase. The purchase state itself is kept by the
 * purchase queries, so a failure is only logged; the next query acknowledges again.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final AcknowledgeListener instance = new AcknowledgeListener();

    @Override
    public void onAcknowledgePurchaseResponse(c_2 result) {
        if (result.a != 0)
            Log.w("BillingManager", "Acknowledging a purchase failed: " + result.a + " " + result.b);
    }
}
