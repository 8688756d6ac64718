// Stand-in for Play Billing's response codes, as ready-made results (BillingResult) for the checks
// PurchaseClickListener runs; SERVICE_UNAVAILABLE is the answer of every store request here.
package billingcore;

import c2.c_2;

/**
 * Unlike Play Billing's plain int codes, each constant is one shared result object; six share code
 * -2, differing only in message.
 */
public class BillingResponseCode {
    public static final c_2 OK = result(0, "");
    public static final c_2 SERVICE_DISCONNECTED = result(-1, "The client is not connected to the billing service.");
    public static final c_2 SERVICE_TIMEOUT = result(-3, "The billing service timed out.");
    public static final c_2 SERVICE_UNAVAILABLE = result(2, "Billing service unavailable: there is no store on this device.");
    public static final c_2 SUBSCRIPTIONS_NOT_SUPPORTED = result(-2, "Subscriptions are not supported.");
    public static final c_2 EXTRA_PARAMS_NOT_SUPPORTED = result(-2, "Extra purchase parameters are not supported.");
    public static final c_2 MULTI_ITEM_NOT_SUPPORTED = result(-2, "Multi-item purchases are not supported.");
    public static final c_2 PRODUCT_DETAILS_NOT_SUPPORTED = result(-2, "Purchases with product details are not supported.");
    public static final c_2 ALTERNATIVE_BILLING_NOT_SUPPORTED = result(-2, "Alternative billing is not supported.");
    public static final c_2 OFFER_TOKEN_NOT_SUPPORTED = result(-2, "Offer tokens are not supported.");

    private static c_2 result(int code, String message) {
        c_2 result = new c_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
