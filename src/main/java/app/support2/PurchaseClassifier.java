/*
 * Sets a premium level from the first purchase whose a() is 1, then starts a query for in-app
 * purchases with an InAppPurchasesListener that holds the same level array and activity. The level
 * is 0 when that purchase's first product is the monthly subscription id and 1 for any other
 * product. An unacknowledged purchase has its token passed to BillingManager.consumePurchase.
 */
package app.support2;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.solriren.bloodpressureapp.core.App;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.callbacks.InAppPurchasesListener;

import c2.a_2;
import c2.c_2;

import org.json.JSONArray;

public final class PurchaseClassifier implements Runnable {

    public final c_2 billingResult;
    public final List purchases;
    public final int[] premiumState;
    public final Activity activity;

    public PurchaseClassifier(c_2 billingResult, List purchases, int[] premiumState, Activity activity) {
        this.billingResult = billingResult;
        this.purchases = purchases;
        this.premiumState = premiumState;
        this.activity = activity;
    }

    @Override
    public final void run() {
        c_2 result = billingResult;
        if (result.a == 0) {
            for (Object object : purchases) {
                Purchase purchase = (Purchase) object;
                if (purchase.a() == 1) {
                    ArrayList<String> products = new ArrayList<>();
                    // A productIds array takes priority over a single productId; a purchase with
                    // neither leaves the list empty, and get(0) then throws
                    // IndexOutOfBoundsException.
                    if (purchase.c.has("productIds")) {
                        JSONArray jsonArray = purchase.c.optJSONArray("productIds");
                        if (jsonArray != null) {
                            int j = 0;
                            while (j < jsonArray.length()) {
                                products.add(jsonArray.optString(j));
                                j++;
                            }
                        }
                    } else if (purchase.c.has("productId")) {
                        products.add(purchase.c.optString("productId"));
                    }

                    // For example, a productIds array that lists the monthly id first gives 0,
                    // even when more ids follow.
                    if (products.get(0).equals("com.example.bloodpressureapp.monthly_subscription")) {
                        premiumState[0] = 0;
                    } else {
                        premiumState[0] = 1;
                    }

                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String token = purchase.b();
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        a_2 params = new a_2();
                        params.a = token;
                        a_2 acknowledgeParams = params;
                        BillingManager.consumePurchase(acknowledgeParams);
                    }
                    break;
                }
            }
        } else {
            // When result.a is not 0 the current level is copied in; the in-app query below still
            // runs on both paths.
            premiumState[0] = App.PREMIUM_SUBSCRIPTION;
        }
        BillingManager.billingClient.b("inapp", new InAppPurchasesListener(premiumState, activity));
    }

}
