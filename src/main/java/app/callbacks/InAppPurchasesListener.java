package app.callbacks;

import android.app.Activity;

import app.support2.PurchaseAckRunnable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import c2.c_2;

/**
 * Told the store's one-time purchases after the subscription check; PurchaseAckRunnable reads
 * them off the main thread and stores the resulting premium state.
 */
public final class InAppPurchasesListener implements PurchasesResponseListener {
    public final int[] premiumState;
    public final Activity activity;

    public InAppPurchasesListener(int[] premiumState, Activity activity) {
        this.premiumState = premiumState;
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(c_2 result, List<Purchase> purchases) {
        App.executor.execute(new PurchaseAckRunnable(result, purchases, premiumState, activity));
    }
}
