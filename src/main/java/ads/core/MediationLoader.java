/*
 * Connects mediation calls to objects held in three untyped fields whose meaning depends on the
 * constructor used; each method casts them back to the types it expects. b stores a loaded ad on
 * the response and notifies the listener. c logs a load error and forwards its details to the
 * listener. getResponseInfo reads through an rm1 adapter. zza_2 builds an f7.r_2 from the
 * listener's context and values produced by the adapter and response. A method called on an
 * instance built with a different constructor fails with ClassCastException.
 */
package ads.core;

import android.content.Context;
import android.os.RemoteException;

import h5.h20;
import h5.jm1;
import h5.lm1;
import h5.m20;
import h5.qh0;
import h5.rm1;
import h5.x10;

public class MediationLoader implements k4.e_2, i7.y {
    public Object adapter;
    public Object listener, response;

    public MediationLoader(Object listener, Object adapter, Object response) {
        this.listener = listener;
        this.adapter = adapter;
        this.response = response;
    }

    public MediationLoader(m20 ad, x10 listener, k4.a_2 adapter) {
        this.response = ad;
        this.listener = listener;
        this.adapter = adapter;
    }

    public MediationLoader(qh0 adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object b(Object ad) {
        // Expects the (m20, x10, k4.a_2) constructor. A RemoteException from the notification is
        // logged, and a wrapper around the listener is still returned.
        k4.m_2 adObject = (k4.m_2) ad;
        try {
            ((m20) response).B = adObject;
            ((x10) listener).m();
        } catch (RemoteException e) {
            i4.h1_2.h("", e);
        }
        return new h20((x10) listener);
    }

    @Override
    public void c(a4.a_2 adRequestError) {

        try {

            String className = ((k4.a_2) adapter).getClass().getCanonicalName();

            int code = adRequestError.a;
            String message = adRequestError.b;
            String domain = adRequestError.c;

            // Capacity is only a pre-size. 74 covers the three fixed texts, and 11 more fits the
            // longest int, "-2147483648". String.valueOf counts a null part as "null".
            StringBuilder sb = new StringBuilder(
                    String.valueOf(className).length()
                            + 85
                            + String.valueOf(message).length()
                            + String.valueOf(domain).length());
            sb.append(className)
                    .append("failed to load mediation ad: ErrorCode = ")
                    .append(code)
                    .append(". ErrorMessage = ")
                    .append(message)
                    .append(". ErrorDomain = ")
                    .append(domain);
            // The listener receives three calls in this order; a RemoteException in any of them
            // skips the rest.
            i4.h1_2.e(sb.toString());
            ((x10) listener).k2(adRequestError.a());
            ((x10) listener).k1(adRequestError.a, adRequestError.b);
            ((x10) listener).D(adRequestError.a);

        } catch (RemoteException e) {
            i4.h1_2.h("", e);
        }

    }

    public MediationLoader(rm1 adapter, jm1 params, String adapterClassName) {

        this.adapter = adapter;
        this.response = params;
        // A null adapter class name falls back to the AdMob adapter name. For this constructor,
        // listener holds a String rather than a listener object.
        this.listener = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;

    }

    /**
     * Valid only for instances built with the rm1 constructor.
     */
    public lm1 getResponseInfo() {
        rm1 extendableAdapter = (rm1) adapter;
        return (lm1) extendableAdapter.b.b;
    }

    @Override
    public Object zza_2() {
        // Needs the general constructor with an f7.o2_2 listener and i7.y values in both adapter
        // and response; each of those supplies its own value on demand.
        Context context = ((f7.o2_2) this.listener).a();
        Object adContext = ((i7.y) this.adapter).zza_2();
        Object callback = ((i7.y) this.response).zza_2();
        return new f7.r_2(context, (f7.t0) adContext, (f7.t1_2) callback);
    }
}
