// Stand-in for Play Billing's BillingClient under the name App reads it by: a() says whether the
// client is connected to the store, b asks for the purchases of one SKU type ("subs", "inapp").
package com.android.billingclient.api;

public abstract class a_2 {
    public abstract boolean a();

    public abstract void b(String skuType, PurchasesResponseListener listener);
}
