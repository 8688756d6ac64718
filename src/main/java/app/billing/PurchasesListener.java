package app.billing;

import app.support2.AnalyticsEvent;

import callbacks.PremiumCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import c2.c_2;

/**
 * Told the outcome of a purchase flow. It logs bought and pending purchases (failures are logged
 * where the flow starts) and tells the screen that started the flow. The premium state is not set
 * here: the subscription check that runs when the screen resumes reads the purchases from the
 * store and stores it.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public PremiumCallback purchaseListener;

    @Override
    public void onPurchasesUpdated(c_2 result, List<Purchase> purchases) {
        if (result.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // 1 is purchased, 2 pending.
                if (purchase.a() == 1)
                    App.logEvent(AnalyticsEvent.act_premium_buy, null);
                else if (purchase.a() == 2)
                    App.logEvent(AnalyticsEvent.act_premium_buy_pending, null);
            }
        }

        if (purchaseListener != null)
            purchaseListener.onPurchaseUpdated();
    }
}
