/*
 * Holds one Object value plus an int kind and implements many interfaces. Each method casts value
 * to the type it expects, so only the methods that match what was stored can run without a
 * ClassCastException. kind decides which collection the one-argument constructor creates and which
 * branch e takes. d and zza_2 lock on the same held object, so on one value they never run at the
 * same time.
 */
package versioning;

import android.os.Bundle;
import android.text.TextUtils;

import h5.aa0;
import h5.ac1;
import h5.ak1;
import h5.bm1;
import h5.bs;
import h5.cl1;
import h5.dk;
import h5.dl1;
import h5.dn;
import h5.ge0;
import h5.hg1;
import h5.hs;
import h5.hz1;
import h5.ig1;
import h5.jg1;
import h5.jl;
import h5.kg1;
import h5.kl;
import h5.ko;
import h5.kw1;
import h5.lg1;
import h5.mg1;
import h5.ms;
import h5.mx1;
import h5.nq;
import h5.nq0;
import h5.nr0;
import h5.om2;
import h5.or0;
import h5.pm0;
import h5.sk;
import h5.sz1;
import h5.tp0;
import h5.uc1;
import h5.uk0;
import h5.vk0;
import h5.wo0;
import h5.xb1;
import h5.xy1;
import h5.yb1;
import h5.yq0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GenericHolder implements com.google.android.gms.ads.initialization.InitializationStatus, nq0, or0, dk, pm0, xy1, uc1, dl1 {

	public final Object value;
	public final int kind;

	public GenericHolder(Object value, int kind) {

		this.kind = kind;
		this.value = value;
	}

	/**
	 * Kind 0xa gives an ArrayList with capacity 1. Every other kind gives a HashSet, the only form
	 * that snapshot accepts.
	 */
	public GenericHolder(int kind) {
		this.kind = kind;
		if (kind != 0xa) {
			this.value = new HashSet<>();
		} else {
			this.value = new ArrayList<>(1);
		}
	}

	public static volatile GenericHolder cachedInstance;

	@Override
	public wo0 a(cl1 id) {

		bm1 resourceManager = ((bm1) this.value);

		return resourceManager.b(id);
	}

	@Override
	public void d(Object o) {
		uk0 session = (uk0) o;
		// Holding the lock keeps the call on the old B, the swap and the new object's setup
		// together, so zza_2 cannot clear B partway through.
		synchronized (((ak1) value)) {
			uk0 previousSession = ((ak1) value).B;
			if (previousSession != null) {
				previousSession.a();
			}
			((ak1) value).B = session;
			ge0 youTubePlayer = session.i;
			if (youTubePlayer != null) {
				youTubePlayer.e0(((ak1) value));
			}
			((ak1) value).y.h(new vk0(session, ((ak1) value), ((ak1) value).y));
			session.b();
		}
	}

	@Override
	public void e(Object target) {
		// Only kind 3 takes this branch. Every other kind, 0xa included, treats value as sk.
		switch (kind) {
			case 3: {
				dn listener = (dn) this.value;
				((tp0) target).X(listener);
				return;
			}
			default: {
				sk listener = (sk) this.value;
				((nr0) target).p0(listener);
				return;
			}
		}
	}

	@Override
	public void i(jl attrs) {
		String str = (String) value;
		// copy before writing when the flag is set
		if (attrs.v) {
			attrs.m();
			attrs.v = false;
		}
		kl.B(attrs.u, str);
	}

	@Override
	public sz1 zza_5() {
		mg1 genericMerger = ((mg1) value);
		bs flag = hs.H6;
		ko afc = ko.d;
		// When the H6 setting reads true, the key is lowercased with Locale.ROOT, which gives the
		// same result whatever the device language. The fallback key below gets the same
		// treatment.
		String str = (((Boolean) afc.c.a(flag)).booleanValue() ? genericMerger.e.f.toLowerCase(Locale.ROOT) : genericMerger.e.f);
		xb1 store = genericMerger.c;
		String str1 = genericMerger.h;
		kw1 impressionsMap;
		// Only this lookup runs under store's lock. An empty h or key, a missing outer entry, or
		// no match under either key all give mx1.z.
		synchronized (store) {
			if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str)) {
				impressionsMap = mx1.z;
			} else {
				Map<String, List<yb1>> adUnitIdToImpressions = store.c.get(str1);
				if (adUnitIdToImpressions != null) {
					List<yb1> impressions = adUnitIdToImpressions.get(str);
					if (impressions == null) {
						String maybeLegacyId = aa0.a(store.e, str, str1);
						impressions = adUnitIdToImpressions.get(((Boolean) afc.c.a(flag)).booleanValue() ? maybeLegacyId.toLowerCase(Locale.ROOT) : maybeLegacyId);
					}
					if (impressions != null) {
						HashMap impressionsMap2 = new HashMap<>();
						// Groups each yb1's b under its a, keeping list order within each group.
						for (yb1 impression : impressions) {
							String key = impression.a;
							if (!impressionsMap2.containsKey(key)) {
								impressionsMap2.put(key, new ArrayList<>());
							}
							((List) impressionsMap2.get(key)).add(impression.b);
						}
						impressionsMap = kw1.c(impressionsMap2);
					} else {
						impressionsMap = mx1.z;
					}
				} else {
					impressionsMap = mx1.z;
				}
			}
		}
		ArrayList asyncPromises = new ArrayList<>();
		Iterator impressionsEntries = impressionsMap.entrySet().iterator();
		while (impressionsEntries.hasNext()) {
			Map.Entry impressionsEntry = (Map.Entry) impressionsEntries.next();
			String key = (String) impressionsEntry.getKey();
			List val = (List) impressionsEntry.getValue();
			Bundle extras = genericMerger.e.d.F;
			Bundle bundle = extras != null ? extras.getBundle(key) : null;
			// Each entry becomes a kg1 over its key, its list and its extras bundle (null when F
			// is null). That passes through ms.q and ms.t, with the V0 setting read as
			// milliseconds, and then through ms.k with Throwable.class and an hg1 for the same
			// key.
			hz1 future = hz1.s(ms.q(new kg1(genericMerger, key, val, bundle), genericMerger.a));
			bs interv = hs.V0;
			asyncPromises.add(ms.k((hz1) ms.t(future, ((Long) ko.d.c.a(interv)).longValue(), TimeUnit.MILLISECONDS, genericMerger.b), Throwable.class, new hg1(key), genericMerger.a));
		}
		xb1 store2 = genericMerger.c;
		kw1 headerBiddingImpressions;
		synchronized (store2) {
			// Only the kw1.c call on b runs under the lock; the loop after it runs unlocked.
			headerBiddingImpressions = kw1.c(store2.b);
		}
		Iterator headerBiddingEntries = headerBiddingImpressions.entrySet().iterator();
		while (headerBiddingEntries.hasNext()) {
			ac1 hbImpression = (ac1) ((Map.Entry) headerBiddingEntries.next()).getValue();
			String key = hbImpression.a;
			Bundle extras = genericMerger.e.d.F;
			Bundle bundle = extras != null ? extras.getBundle(key) : null;
			hz1 future = hz1.s(ms.q(new jg1(genericMerger, key, hbImpression, bundle), genericMerger.a));
			bs interv = hs.V0;
			asyncPromises.add(ms.k((hz1) ms.t(future, ((Long) ko.d.c.a(interv)).longValue(), TimeUnit.MILLISECONDS, genericMerger.b), Throwable.class, new ig1(key), genericMerger.a));
		}
		// Both loops feed this one list, which goes to ms.g and to lg1. With no entries, the list
		// is empty.
		return ms.g(asyncPromises).a(new lg1(asyncPromises), genericMerger.a);
	}

	/** Read-only view of the held set. */
	public Set snapshot() {
		// The lock covers only the creation of the view. Later reads through it, as in
		// VersionStringProvider, run unlocked and see later changes to the set.
		synchronized ((Set) value) {
			return Collections.unmodifiableSet((Set) value);
		}
	}

	@Override
	public nq zza_4() {
		return ((ge0) value).p();
	}

	@Override
	public yq0 zza() {
		byte[] bytes = (byte[]) value;
		return new om2(bytes);
	}

	@Override
	public void zza_2() {
		// Clears B under the same lock that d uses to set it.
		synchronized ((ak1) value) {
			((ak1) value).B = null;
		}
	}
	
}
