// Stand-in for Play Billing's Purchase: a purchase as JSON. a() is the purchase state (1 purchased,
// 2 pending, 0 unknown), read from the "purchaseState" key; b() the "purchaseToken", or null.
// No store sits behind the stand-in, so purchases exist only where a test makes them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public int a() {
        return c.optInt("purchaseState", 0);
    }

    public String b() {
        return c.optString("purchaseToken", null);
    }
}
