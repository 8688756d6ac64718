/*
 * Follows up a billing setup result. When its a field is 0, it asks the shared BillingManager
 * client for details of two subscription SKUs, with SkuDetailsListener.instance as the receiver.
 * Otherwise it sends the result's a and b to analytics as code and message. Each path that does
 * not hand the request to the client tells the listener directly, with a null list.
 */
package app.billing;

import android.os.Bundle;
import android.text.TextUtils;

import c2.c_2;
import c2.j_2;
import c2.l_2;
import c2.t;
import c2.v_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.solriren.bloodpressureapp.core.App;

import java.util.ArrayList;

import p5.i;
import skus.SkuDetailsListener;
import app.support2.AnalyticsEvent;

public final class SkuDetailsQueryTask implements Runnable {
    public final c_2 result;

    public final void run() {
        // Any nonzero a skips the query and only goes to analytics.
        if (this.result.a == 0) {
            final ArrayList list = new ArrayList();
            list.add("com.example.bloodpressureapp.yearly_subscription");
            list.add("com.example.bloodpressureapp.yearly_with_introductory_price_subscription");
            final ArrayList skuList = new ArrayList(list);
            final BillingClient client = BillingManager.billingClient;
            SkuDetailsListener skuDetailsListener = SkuDetailsListener.instance;
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            c_2 responseCode;
            if (!clientImpl.isReady()) {
                responseCode = j_2.l;
            } else {
                String skuType = "subs";
                if (TextUtils.isEmpty(skuType)) {
                    i.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    responseCode = j_2.f;
                } else {
                    ArrayList skuIdentifiers = new ArrayList();
                    // Each id is wrapped in an l_2. An empty id throws out of run rather than
                    // being skipped.
                    for (Object item : skuList) {

                        String sku = (String) item;
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }

                        l_2 skuIdentifier = new l_2(sku);
                        skuIdentifiers.add(skuIdentifier);
                    }

                    t request = new t(clientImpl, skuType, skuIdentifiers, skuDetailsListener);
                    v_2 timeoutCallback = new v_2(skuDetailsListener, 0);
                    // A non-null return means the request was handed off and the listener will be
                    // answered from it. Returning here keeps it from getting a second, null answer
                    // below.
                    if (clientImpl.g(request, 30000L, timeoutCallback, clientImpl.c()) != null) {
                        return;
                    }

                    responseCode = clientImpl.e();
                }
            }
            // Reached when the client is not ready or g returned null. The listener always gets a
            // null list here.
            skuDetailsListener.onResult(responseCode, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("code", this.result.a);
            bundle.putString("message", this.result.b);
            App.logEvent(AnalyticsEvent.billing_setup_error, bundle);
        }
    }

    public SkuDetailsQueryTask(c_2 result) {
        this.result = result;
    }
}
