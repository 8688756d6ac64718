// Stand-in for Play Billing's SkuDetails: a product's details as JSON. a() is the product id,
// b() the product type, c() the package name. No store sits behind the stand-in, so it never
// hands any out.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }
}
