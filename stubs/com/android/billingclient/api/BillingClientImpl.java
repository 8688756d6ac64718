// Stand-in for Play Billing's client implementation, whose connection code BillingManager runs
// inline. There is no store on the phone: BillingManager's own look-up of the store's billing
// service finds none, so the client is never connected, purchase queries answer "service
// unavailable" and the app stays unpaid. a is the connection state (0 not connected, 1
// connecting, 3 closed), d the purchases-updated broadcast holder, g the service connection.
//
// Test hook: setTestPurchases puts purchases in a pretend store. Only a test calls it; while it
// holds any, the client counts as connected and purchase queries answer OK with them.
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billingcore.BillingResponseCode;
import c2.c_2;
import c2.j_2;
import c2.n_2;

public class BillingClientImpl extends b_2 {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    public int a;
    public final n_2 d;
    public ServiceConnection g;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
        this.t = enablePendingPurchases;
        this.d = new n_2(context);
    }

    /**
     * For tests only: the purchases of skuType ("subs" or "inapp") the pretend store holds; null
     * removes them.
     */
    public static void setTestPurchases(String skuType, List<Purchase> purchases) {
        synchronized (testPurchases) {
            if (purchases == null)
                testPurchases.remove(skuType);
            else
                testPurchases.put(skuType, new ArrayList<>(purchases));
        }
    }

    public boolean isReady() {
        synchronized (testPurchases) {
            return !testPurchases.isEmpty();
        }
    }

    @Override
    public boolean a() {
        return isReady();
    }

    /**
     * The handler that store requests report their timeouts on.
     */
    public Handler c() {
        return c;
    }

    /**
     * The result to report when a store request could not be started.
     */
    public c_2 e() {
        return j_2.l;
    }

    /**
     * Answers on the main thread: "service unavailable" with no purchases, unless a test has put
     * purchases in the pretend store.
     */
    @Override
    public void b(String skuType, PurchasesResponseListener listener) {
        c_2 result;
        List<Purchase> purchases = new ArrayList<>();
        synchronized (testPurchases) {
            if (testPurchases.isEmpty()) {
                result = BillingResponseCode.SERVICE_UNAVAILABLE;
            } else {
                result = BillingResponseCode.OK;
                List<Purchase> held = testPurchases.get(skuType);
                if (held != null)
                    purchases.addAll(held);
            }
        }
        c.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }
}
