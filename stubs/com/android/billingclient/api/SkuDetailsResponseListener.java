// Stand-in for Play Billing's SkuDetailsResponseListener: told the result of a SKU details query
// (null details on failure).
package com.android.billingclient.api;

import java.util.List;

import c2.c_2;

public interface SkuDetailsResponseListener {
    void onResult(c_2 result, List<SkuDetails> details);
}
