// Stand-in for Play Billing's BillingClient, the type BillingManager declares its client with.
// Its members are those of a_2, the name App uses.
package com.android.billingclient.api;

public abstract class BillingClient extends a_2 {
}
