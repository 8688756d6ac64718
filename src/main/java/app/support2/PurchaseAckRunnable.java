/*
 * Updates the app's premium level from a billing result and purchase list, then recreates an
 * AdActivity whose ad status no longer matches. The int[] of length one carries the level in and
 * out, so whoever holds the same array sees the value written here.
 */
package app.support2;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import app.billing.BillingManager;

import app.screens.AdActivity;

import c2.a_2;
import c2.c_2;

public final class PurchaseAckRunnable implements Runnable {

    public final c_2 billingResult;
    public final List purchases;
    public final int[] premiumState;
    public final Activity activity;

    public PurchaseAckRunnable(c_2 billingResult, List purchases, int[] premiumState, Activity activity) {
        this.billingResult = billingResult;
        this.purchases = purchases;
        this.premiumState = premiumState;
        this.activity = activity;
    }

    @Override
    public final void run() {
        c_2 result = billingResult;
        // When result.a is not 0 the level is reset to the current one, so the comparison below
        // finds no change.
        if (result.a == 0) {
            for (Object object : purchases) {
                Purchase purchase = (Purchase) object;
                if (purchase.a() == 1) {
                    premiumState[0] = 2;
                    // A missing acknowledged key counts as acknowledged, so only an explicit false
                    // sends the token on; the loop stops at the first purchase whose a() is 1.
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
            premiumState[0] = App.PREMIUM_SUBSCRIPTION;
        }
        if (App.PREMIUM_SUBSCRIPTION != premiumState[0]) {
            // The old level is kept in PREMIUM_RECENTLY before the new one is stored and persisted
            // under premium_user.
            App.PREMIUM_RECENTLY = App.PREMIUM_SUBSCRIPTION;
            App.PREMIUM_SUBSCRIPTION = premiumState[0];
            Prefs.prefs.edit().putInt("premium_user", premiumState[0]).apply();
        }

        if (activity instanceof AdActivity) {
            if (((AdActivity) activity).adStatus != App.PREMIUM_SUBSCRIPTION) activity.runOnUiThread(activity::recreate);
        }
    }
}
