// Stand-in for Play Billing's PurchasesResponseListener: told the result of a purchases query.
package com.android.billingclient.api;

import java.util.List;

import c2.c_2;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(c_2 result, List<Purchase> purchases);
}
