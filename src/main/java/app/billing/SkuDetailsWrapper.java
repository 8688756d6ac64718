/*
 * Reads price fields from SkuDetails, choosing the introductory or the regular key by a flag.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

public class SkuDetailsWrapper {

    public final SkuDetails details;

    /**
     * The introductory flag only changes which key is read. No fallback to the regular price
     * happens here.
     */
    public String getPrice(boolean introductory) {
        if (introductory)
            return details.b.optString("introductoryPrice");

        return details.b.optString("price");
    }

    /**
     * In whole currency units with the fraction, so 4990000 micros gives 4.99. A missing field
     * reads as 0.
     */
    public double getPriceAmount(boolean introductory) {
        if (introductory)
            return details.b.optLong("introductoryPriceAmountMicros") / 1000000.0;

        return details.b.optLong("price_amount_micros") / 1000000.0;
    }

    public SkuDetailsWrapper(SkuDetails details) {
        this.details = details;
        // Fails construction with a NullPointerException when details.a() is null.
        Objects.requireNonNull(details.a());
    }
}
