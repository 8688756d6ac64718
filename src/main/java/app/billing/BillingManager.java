/*
 * Holds one shared billing client and one result dispatcher, both built in the static initializer,
 * and drives them through two calls. connect moves the client from its idle state to connecting,
 * registers a receiver once, and binds to the store's billing service; any outcome known at once
 * goes to the dispatcher. consumePurchase runs checks on the client in a fixed order and either
 * hands the purchase token to an asynchronous request or answers AcknowledgeListener.instance
 * straight away. consumePurchase gets past its first check only once the client reports ready, so
 * a connect must have succeeded first.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import c2.a_2;
import c2.c_2;
import c2.j_2;
import c2.m_2;
import c2.n_2;
import c2.o;
import c2.q;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.solriren.bloodpressureapp.core.App;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import p5.i;

public class BillingManager {
    public static final Dictionary<String, SkuDetailsWrapper> skuDetailsCache = new Hashtable<>();

    /**
     * Built by its initializer before the static block runs, so it is already non-null when passed
     * to the BillingClientImpl constructor below.
     */
    public static final PurchasesListener lruCache = new PurchasesListener();
    public static final BillingClient billingClient;
    public static final BillingResultDispatcher resultDispatcher;

    /**
     * Exactly one of four branches runs. Ready, a == 1 and a == 3 each pick a result constant. The
     * last branch tries to bind; only a failed bind falls through to the dispatcher call at the
     * end.
     */
    public static void connect() {
        final BillingClient client = billingClient;
        final BillingResultDispatcher dispatcher = resultDispatcher;
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        c_2 result;
        if (clientImpl.isReady()) {
            i.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = j_2.k;
        } else if (clientImpl.a == 1) {
            i.f("BillingClient", "Client is already in the process of connecting to billing service.");
            result = j_2.d;
        } else if (clientImpl.a == 3) {
            i.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = j_2.l;
        } else {
            // Set before binding so that a second connect while this one is pending takes the a ==
            // 1 branch instead of binding twice.
            clientImpl.a = 1;
            n_2 broadcastManager = clientImpl.d;
            m_2 receiverHolder = (m_2) broadcastManager.v;
            Context context = (Context) broadcastManager.u;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The b flag keeps the receiver from being registered again on later connect attempts
            // through the same holder.
            if (!receiverHolder.b) {
                context.registerReceiver((m_2) receiverHolder.c.v, filter);
                receiverHolder.b = true;
            }
            i.e("BillingClient", "Starting in-app billing setup.");
            // The object stored in g is what bindService receives below as its connection, and it
            // holds the dispatcher.
            clientImpl.g = new c2.i(clientImpl, dispatcher);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is considered, and it is used only if it comes from
            // the store package and has a class name.
            List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent explicitIntent = new Intent(intent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                        // On a successful bind this method returns without calling the dispatcher.
                        if (clientImpl.e.bindService(explicitIntent, clientImpl.g, 1)) {
                            i.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    i.f("BillingClient", message);
                }
            }
            // Back to 0 so a later connect call can try again rather than being stuck in the a ==
            // 1 branch.
            clientImpl.a = 0;
            i.e("BillingClient", "Billing service unavailable on device.");
            result = j_2.c;
        }
        dispatcher.a(result);
    }

    /**
     * Checks in order: client ready, token in params.a non-empty, client flag m set. The first
     * check that fails sends its result to the listener. If all pass, the q request carries the
     * listener. Only when g returns null does the listener get clientImpl.e() here.
     */
    public static void consumePurchase(a_2 params) {
        BillingClient client = billingClient;
        AcknowledgeListener listener = AcknowledgeListener.instance;
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        if (!clientImpl.isReady()) {
            listener.onAcknowledgePurchaseResponse(j_2.l);
        } else if (TextUtils.isEmpty(params.a)) {
            i.f("BillingClient", "Please provide a valid purchase token.");
            listener.onAcknowledgePurchaseResponse(j_2.i);
        } else if (!clientImpl.m) {
            listener.onAcknowledgePurchaseResponse(j_2.b);
        } else if (clientImpl.g(new q(clientImpl, params, listener), 30000L, new o(listener, 0), clientImpl.c()) == null) {
            listener.onAcknowledgePurchaseResponse(clientImpl.e());
        }
    }

    static {
        // Throws while the class loads, so App.context must be set before anything touches
        // BillingManager. After a failed static initializer the class cannot be used again in that
        // process.
        if (App.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            billingClient = new BillingClientImpl(true, App.context, lruCache);
            resultDispatcher = new BillingResultDispatcher();
        }
    }
}
