// Stand-in for Play Billing's PurchasesUpdatedListener: told the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

import c2.c_2;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(c_2 result, List<Purchase> purchases);
}
