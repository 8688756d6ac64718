// Stand-in for Play Billing's client implementation under the name PurchaseClickListener casts to:
// b the library version, c the main-thread handler, e the context; h, k, m, p, q, r, s and u are
// the features the store says it supports (none, as there is no store); t says pending purchases
// are enabled. g runs a store request off the main thread with a timeout; d tells the
// purchases-updated listener a purchase flow's result.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import c2.c_2;

public abstract class b_2 extends BillingClient {
    private static final ExecutorService requests = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public boolean h, k, m, p, q, r, s, t, u;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    protected b_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context;
        this.purchasesUpdatedListener = listener;
    }

    /**
     * Runs request off the main thread. If it has not finished after timeoutMillis, it is
     * cancelled and onTimeout, when given, runs on handler.
     */
    public Future<?> g(Callable<?> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<?> future = requests.submit(request);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }

    public void d(c_2 result) {
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
    }
}
