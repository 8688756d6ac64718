package z8;

import android.app.Activity;

import app.support2.PurchaseClassifier;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import c2.c_2;

/**
 * Told the store's subscriptions on a resume; PurchaseClassifier reads them off the main thread.
 * premiumState is the slot the subscription and in-app checks share.
 */
public final class SubscriptionCheck implements PurchasesResponseListener {
    public final int[] premiumState;
    public final Activity activity;

    public SubscriptionCheck(int[] premiumState, Activity activity) {
        this.premiumState = premiumState;
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(c_2 result, List<Purchase> purchases) {
        App.executor.execute(new PurchaseClassifier(result, purchases, premiumState, activity));
    }
}
