// Stand-in for Play Billing's ProductDetailsParams, an entry of BillingFlowParams' product list.
// The app's lists are always empty.
package com.android.billingclient.api;

public class c_2 {
}
