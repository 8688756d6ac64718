package skus;

import android.os.Bundle;

import app.billing.BillingManager;
import app.billing.SkuDetailsWrapper;
import app.support2.AnalyticsEvent;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import c2.c_2;

/**
 * Keeps the subscriptions' details the store sends, by SKU id, for the premium screen's prices.
 * A failed query is logged with its code and message.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public static final SkuDetailsListener instance = new SkuDetailsListener();

    @Override
    public void onResult(c_2 result, List<SkuDetails> details) {
        if (result.a == 0 && details != null) {
            for (SkuDetails skuDetails : details)
                BillingManager.skuDetailsCache.put(skuDetails.a(), new SkuDetailsWrapper(skuDetails));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("code", result.a);
            bundle.putString("message", result.b);
            App.logEvent(AnalyticsEvent.billing_sku_error, bundle);
        }
    }
}
