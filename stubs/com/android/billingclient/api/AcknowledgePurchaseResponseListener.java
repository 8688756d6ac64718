// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told the result of
// acknowledging a purchase.
package com.android.billingclient.api;

import c2.c_2;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(c_2 result);
}
