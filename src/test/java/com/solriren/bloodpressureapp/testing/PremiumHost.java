package com.solriren.bloodpressureapp.testing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import org.robolectric.Robolectric;

import org.joda.time.DateTimeUtils;

import java.util.Collections;

import app.support2.Prefs;

/** Premium, review and ads tests: clean preferences and store, a discount, a paid user. */
public final class PremiumHost {
    private PremiumHost() {
    }

    /** Preferences and the pretend store outlive a test in the same class loader: empty them. */
    public static void reset() {
        Prefs.prefs.edit().clear().putBoolean("tip_dialog_shown", true).commit();
        BillingClientImpl.setTestPurchases("subs", null);
        BillingClientImpl.setTestPurchases("inapp", null);
    }

    /** A discount that started an hour ago and ends after the given minutes. */
    public static void discountEndingIn(int minutes) {
        long now = DateTimeUtils.currentTimeMillis();
        Prefs.prefs.edit().putLong("discount_start_date", now - 3600000L)
                .putLong("discount_end_date", now + minutes * 60000L).commit();
    }

    /** A test's own purchase of the yearly subscription, read by the app's check on the next resume of a screen. */
    public static void makePaid() throws Exception {
        BillingClientImpl.setTestPurchases("subs", Collections.singletonList(new Purchase(
                "{\"productId\":\"com.example.bloodpressureapp.yearly_subscription\",\"purchaseState\":1,\"purchaseToken\":\"t\"}")));
        Robolectric.buildActivity(ActivityPremiumFeature.class).setup();
        ReadingsHost.waitFor(App::isPremium);
    }

}
