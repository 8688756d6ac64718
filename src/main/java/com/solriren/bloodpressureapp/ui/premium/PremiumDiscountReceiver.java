/*
 * On broadcast, queues the shared discount check task on the app thread pool, but only for
 * non-premium users with an active discount.
 */
package com.solriren.bloodpressureapp.ui.premium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.PremiumDiscountScheduler;

import premium.listeners.DiscountCheckTask;

import com.solriren.bloodpressureapp.core.App;

import java.util.concurrent.ThreadPoolExecutor;

public class PremiumDiscountReceiver extends BroadcastReceiver
{
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (App.isPremium() || !PremiumDiscountScheduler.isDiscountActive())
            return;

        DiscountCheckTask discountCheckTask = DiscountCheckTask.INSTANCE;
        ((ThreadPoolExecutor) App.threadPool).execute(discountCheckTask);
    }
}
