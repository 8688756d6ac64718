/*
 * Starts the purchase for the product held in a completed price task. A status is first derived
 * from the shared billing client, and any non-zero status stops the flow with a toast. Otherwise a
 * single-item parameter object is built and validated, and an extras bundle is assembled. That
 * bundle goes into a BuyIntentCallable or a SubscriptionBuyCallable, which is given to client.g,
 * and the returned Future is awaited for up to five seconds. A returned buy intent is started
 * through ProxyBillingActivity. Every other outcome becomes a result whose code is logged under
 * act_premium_error and shown as a toast.
 */
package premium.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingManager;
import app.billing.SkuDetailsWrapper;
import app.support2.AnalyticsEvent;

import billingcore.BillingResponseCode;
import billingcore.BuyIntentCallable;
import billingcore.SubscriptionBuyCallable;

import billingutil.BillingLogger;
import billingutil.ProductDetailsDefaults;
import billingutil.ProductDetailsIterator;
import billingutil.ProductDetailsList;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.tasks.Task;

public final class PurchaseClickListener implements View.OnClickListener {
    public final ActivityPremium activity;
    public final Task billingFlow;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Task task = this.billingFlow;
        // One analytics event covers both failure kinds; the bundle's type key tells them apart.
        AnalyticsEvent event = AnalyticsEvent.act_premium_error;
        // The cast ties this listener to the b_2 client type. Its boolean fields h, k, m, p, q, r,
        // s, t and u act below as gates that pick between result codes and extras.
        com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) BillingManager.billingClient;
        Toast toast;
        // If client.a() is false the status is SERVICE_DISCONNECTED; otherwise, if h is false it
        // is SUBSCRIPTIONS_NOT_SUPPORTED, else OK. Any status whose field a is not 0 stops here
        // with the feature_not_supported toast, and 0 is read as success here and again at the
        // end.
        if ((!client.a() ? BillingResponseCode.SERVICE_DISCONNECTED : client.h ? BillingResponseCode.OK : BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED).a != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "subscriptions_unavailable");
            App.logEvent(event, bundle);
            toast = Toast.makeText(activity, R.string.feature_not_supported, 0);
        } else {
            // getResult() must hold a SkuDetailsWrapper. PricesLoadedCallback only sets this
            // listener after a non-null result, so this list always has exactly one element and
            // the size > 1 checks below are skipped.
            SkuDetails details = ((SkuDetailsWrapper) task.getResult()).details;
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(details);
            // The checks run in this order: empty list, null entry, then (for several items) the
            // same type and the same package string. If either item of a pair has type
            // play_pass_subs, that pair is exempt from both comparisons.
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (arrayList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (arrayList.size() > 1) {
                SkuDetails skuDetails = arrayList.get(0);
                String b = skuDetails.b();
                int size = arrayList.size();
                for (int i5 = 0; i5 < size; ++i5) {
                    SkuDetails skuDetails2 = arrayList.get(i5);
                    if (!b.equals("play_pass_subs") && !skuDetails2.b().equals("play_pass_subs") && !b.equals(skuDetails2.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                String c = skuDetails.c();
                size = arrayList.size();
                for (int i5 = 0; i5 < size; ++i5) {
                    SkuDetails skuDetails2 = arrayList.get(i5);
                    if (!b.equals("play_pass_subs") && !skuDetails2.b().equals("play_pass_subs") && !c.equals(skuDetails2.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Flag a is true when the first item's c() string is non-empty, the same string later
            // sent as skuPackageName. Fields b, c and d stay null, e is 0 and h is false, so the
            // extras tied to those fields are never added in this flow.
            com.android.billingclient.api.d_2 params = new com.android.billingclient.api.d_2();
            params.a = !arrayList.get(0).c().isEmpty();
            params.b = null;
            params.d = null;
            params.c = null;
            params.e = 0;
            params.g = new ArrayList<>(arrayList);
            params.h = false;
            params.f = ProductDetailsDefaults.DEFAULT_LIST;

            // Launches the purchase screen; "handled" skips reporting, "report" passes the result to the client.
            c2.c_2 result;
            handled: {
                report: {
                    // This block is left in two ways: when client.a() is false, or when an
                    // unexpected exception breaks out below. Either way execution falls through to
                    // SERVICE_DISCONNECTED, which is then passed to client.d like any other
                    // failure.
                    disconnected: {
                        if (client.a()) {
                            ArrayList<SkuDetails> skuList = new ArrayList<>();
                            skuList.addAll(params.g);
                            ProductDetailsList productDetailsList = params.f;
                            Iterator<SkuDetails> iterator = skuList.iterator();
                            // Only the first SKU supplies the sku and type strings for the
                            // request; further SKUs would travel in additionalSkus. requireNonNull
                            // turns an empty list into a NullPointerException at this point.
                            SkuDetails firstSku = iterator.hasNext() ? iterator.next() : null;
                            ProductDetailsIterator productIterator = (ProductDetailsIterator) productDetailsList.iterator();
                            com.android.billingclient.api.c_2 firstProduct = (com.android.billingclient.api.c_2) (productIterator.hasNext() ? productIterator.next() : null);
                            Objects.requireNonNull(firstSku);
                            String sku = firstSku.a();
                            String skuType = firstSku.b();
                            // The first failing check wins, and each one sets its code and leaves
                            // through the break report below. The order is: subscription type
                            // against h, extra parameters against k, several items against r,
                            // product details against s.
                            if (skuType.equals("subs") && !client.h) {
                                BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                                result = BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED;
                            } else if ((params.h || params.b != null || params.d != null || params.e != 0 || params.a) && !client.k) {
                                BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                result = BillingResponseCode.EXTRA_PARAMS_NOT_SUPPORTED;
                            } else if (skuList.size() > 1 && !client.r) {
                                BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = BillingResponseCode.MULTI_ITEM_NOT_SUPPORTED;
                            } else if (!productDetailsList.isEmpty() && !client.s) {
                                BillingLogger.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                result = BillingResponseCode.PRODUCT_DETAILS_NOT_SUPPORTED;
                            } else {
                                boolean alternativeBilling = client.u;
                                // When u is set, k must also be set or the result is
                                // ALTERNATIVE_BILLING_NOT_SUPPORTED. With both false, the extras
                                // bundle is skipped and a SubscriptionBuyCallable carrying only
                                // sku and type is used.
                                if (!alternativeBilling || client.k) {
                                    Handler handler;
                                    Callable callable;
                                    if (client.k) {
                                        boolean pendingPurchases = client.m;
                                        boolean pendingPurchasesEnabled = client.t;
                                        // Only values that are present are written, so absent keys
                                        // are simply not sent. The empty-string tests keep null or
                                        // empty fields out of the bundle.
                                        Bundle extras = new Bundle();
                                        extras.putString("playBillingLibraryVersion", client.b);
                                        int prorationMode = params.e;
                                        if (prorationMode != 0) {
                                            extras.putInt("prorationMode", prorationMode);
                                        }

                                        if (!TextUtils.isEmpty(params.b)) {
                                            extras.putString("accountId", params.b);
                                        }

                                        if (!TextUtils.isEmpty(params.d)) {
                                            extras.putString("obfuscatedProfileId", params.d);
                                        }

                                        if (params.h) {
                                            extras.putBoolean("vr", true);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }

                                        if (!TextUtils.isEmpty(params.c)) {
                                            extras.putString("oldSkuPurchaseToken", params.c);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putString("oldSkuPurchaseId", null);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putString("paymentsPurchaseParams", null);
                                        }

                                        // enablePendingPurchases needs both m and t; either one
                                        // alone sends nothing.
                                        if (pendingPurchases && pendingPurchasesEnabled) {
                                            extras.putBoolean("enablePendingPurchases", true);
                                        }

                                        if (alternativeBilling) {
                                            extras.putBoolean("enableAlternativeBilling", true);
                                        }

                                        // For each SKU, one entry per list is added even when it
                                        // is empty, so index i means the same SKU in every
                                        // parallel list. Each list is attached only if at least
                                        // one entry has a value.
                                        if (!skuList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            boolean hasOfferType = false;
                                            boolean hasSerializedDocId = false;
                                            for (SkuDetails skuDetails : skuList) {
                                                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                                    skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                                                }

                                                // The camelCase key is read first and the snake_case
                                                // key is the fallback. optString returns an empty
                                                // string for a missing key, which triggers that
                                                // fallback.
                                                String offerIdToken = skuDetails.b.optString("offerIdToken");
                                                if (offerIdToken.isEmpty()) {
                                                    offerIdToken = skuDetails.b.optString("offer_id_token");
                                                }

                                                String offerId = skuDetails.b.optString("offer_id");
                                                int offerType = skuDetails.b.optInt("offer_type");
                                                String serializedDocId = skuDetails.b.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                // optInt returns 0 for a missing key, so 0 counts as
                                                // no offer type and keeps SKU_OFFER_TYPE_LIST out
                                                // unless some SKU has a non-zero type.
                                                hasOfferType |= offerType != 0;
                                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                                serializedDocIds.add(serializedDocId);
                                            }

                                            if (!skuDetailsTokens.isEmpty()) {
                                                extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            if (hasOfferIdToken) {
                                                extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }

                                            if (hasOfferId) {
                                                extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }

                                            if (hasOfferType) {
                                                extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }

                                            if (hasSerializedDocId) {
                                                extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }

                                            // The first SKU is sent on its own as sku, so the
                                            // additional lists start at index 1; three SKUs, for
                                            // example, give two entries each.
                                            if (skuList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                                for (int i3 = 1; i3 < skuList.size(); ++i3) {
                                                    additionalSkus.add(skuList.get(i3).a());
                                                    additionalSkuTypes.add(skuList.get(i3).b());
                                                }

                                                extras.putStringArrayList("additionalSkus", additionalSkus);
                                                extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            if (productDetailsList.size() > 0) {
                                                productDetailsList.get(0);
                                                throw null;
                                            }

                                            extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            if (!skuDetailsTokens.isEmpty()) {
                                                extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            if (!additionalSkus.isEmpty()) {
                                                extras.putStringArrayList("additionalSkus", additionalSkus);
                                                extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }

                                        // Once an offer token list is in the extras, p must be
                                        // set. Without it the result is OFFER_TOKEN_NOT_SUPPORTED
                                        // and no request is sent.
                                        if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.p) {
                                            result = BillingResponseCode.OFFER_TOKEN_NOT_SUPPORTED;
                                            break report;
                                        }

                                        boolean hasSkuPackageName;
                                        // hasSkuPackageName is recorded here because it later
                                        // decides whether version 15 can be chosen.
                                        if (!TextUtils.isEmpty(firstSku.c())) {
                                            extras.putString("skuPackageName", firstSku.c());
                                            hasSkuPackageName = true;
                                        } else {
                                            if (firstProduct != null) {
                                                throw null;
                                            }
                                            hasSkuPackageName = false;
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extras.putString("accountName", null);
                                        }

                                        // If the launching activity's intent carries a
                                        // PROXY_PACKAGE extra, that package is forwarded with its
                                        // versionName from client.e's package manager. When the
                                        // package can't be found, the text package not found is
                                        // sent instead.
                                        Intent activityIntent = activity.getIntent();
                                        if (activityIntent == null) {
                                            BillingLogger.warn("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            extras.putString("proxyPackage", proxyPackage);

                                            try {
                                                extras.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extras.putString("proxyPackageVersion", "package not found");
                                            }
                                        }

                                        int apiVersion;
                                        // The first matching branch picks the version given to
                                        // BuyIntentCallable. For example, s false, q true and a
                                        // non-empty package string give 15; with s, q and m all
                                        // false the value depends on params.h, which is false
                                        // here, so 6.
                                        if (client.s && !productDetailsList.isEmpty()) {
                                            apiVersion = 17;
                                        } else if (client.q && hasSkuPackageName) {
                                            apiVersion = 15;
                                        } else if (client.m) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = params.h ? 7 : 6;
                                        }

                                        callable = new BuyIntentCallable(client, apiVersion, sku, skuType, params, extras);
                                        handler = client.c;
                                    } else {
                                        callable = new SubscriptionBuyCallable(client, sku, skuType);
                                        handler = client.c;
                                    }

                                    // The same 5000 ms bound goes to client.g and to future.get.
                                    // The get call waits on the thread running onClick, which for
                                    // a click is the UI thread.
                                    Future future = client.g(callable, 5000L, null, handler);

                                    try {
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = BillingLogger.getResponseCode(response, "BillingClient");
                                        String debugMessage = BillingLogger.getDebugMessage(response, "BillingClient");
                                        // A non-zero code is wrapped in a new result and passed to
                                        // client.d right here, then leaves through handled so it
                                        // is not passed a second time. It still reaches the
                                        // logging and toast below.
                                        if (responseCode != 0) {
                                            BillingLogger.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            result = new c2.c_2();
                                            result.a = responseCode;
                                            result.b = debugMessage;
                                            client.d(result);
                                            break handled;
                                        }

                                        // The BUY_INTENT parcelable from the response is handed to
                                        // ProxyBillingActivity, which the activity starts; the
                                        // result then becomes OK and nothing is logged.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        BillingLogger.warnWithCause("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        result = BillingResponseCode.SERVICE_TIMEOUT;
                                        break report;
                                    } catch (Exception e) {
                                        BillingLogger.warnWithCause("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        break disconnected;
                                    }

                                    result = BillingResponseCode.OK;
                                    break handled;
                                } else {
                                    BillingLogger.warn("BillingClient", "Current client doesn't support alternative billing.");
                                    result = BillingResponseCode.ALTERNATIVE_BILLING_NOT_SUPPORTED;
                                }
                            }
                            break report;
                        }
                    }
                    result = BillingResponseCode.SERVICE_DISCONNECTED;
                }
                client.d(result);
            }

            // Code 0 means the buy intent was started, so the click ends here without a toast.
            if (result.a == 0) {
                return;
            }

            // Each failure code, including the unsupported cases, is logged with type
            // purchase_unavailable and its number. It is then shown as the
            // error_loading_purchase_interface toast.
            Bundle bundle = new Bundle();
            bundle.putString("type", "purchase_unavailable");
            bundle.putInt("code", result.a);
            App.logEvent(event, bundle);
            toast = Toast.makeText(activity, R.string.error_loading_purchase_interface, 0);
        }
        // Both failure branches assign toast before this point and the success path returns
        // earlier, so show always has a toast to display.
        toast.show();
    }

    /**
     * billingFlow must already be complete with a SkuDetailsWrapper result, since onClick reads
     * getResult() without waiting on it.
     */
    public PurchaseClickListener(ActivityPremium activity, Task billingFlow) {
        this.activity = activity;
        this.billingFlow = billingFlow;
    }
}
