/*
 * Converts a Firebase Performance Trace into an m_2 through the builder returned by m_2.S(). It
 * copies fields of the trace and then one entry per counter. It then converts each subtrace
 * recursively with a new d_2 and adds the result. Finally it adds the trace's custom attributes
 * and its non-null sessions, then builds the result with host.m().
 */
package g9;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import n9.k_2;
import n9.m_2;

import messages.f0_2;

public class d_2 {
    public final Trace a;

    public d_2(Trace a) {
        this.a = a;
    }

    public m_2 a() {
        m_2.b_2 host = m_2.S();
        host.u(this.a.w);
        host.s(this.a.D.t);
        Trace trace = this.a;
        host.t(trace.D.b(trace.E));
        // Each counter is added as a pair made of its t field and the value of its a() method.
        for (b_2 counter : this.a.x.values()) {
            host.r(counter.t, counter.a());
        }
        List<Trace> subtraces = this.a.A;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : subtraces) {
                // Recursion follows the subtrace tree depth-first, so a subtrace's own subtraces
                // are converted before it is added to this host.
                m_2 subhost = new d_2(subtrace).a();
                host.o();
                m_2.C(host.u, subhost);
            }
        }
        Map<String, String> customAttributes = this.a.getAttributes();
        host.o();
        ((f0_2) m_2.E(host.u)).putAll(customAttributes);

        Trace sessionOwner = this.a;
        List<j9.a_2> list;
        // The snapshot is taken while holding the session list's monitor, skips null entries and
        // is made read-only before it is passed on.
        synchronized (sessionOwner.z) {
            ArrayList arrayList = new ArrayList();
            for (j9.a_2 perfSession : sessionOwner.z) {
                if (perfSession != null) {
                    arrayList.add(perfSession);
                }
            }
            list = Collections.unmodifiableList(arrayList);
        }
        k_2[] packetsWithCounters = j9.a_2.b(list);
        // When j9.a_2.b returns null, nothing is added for the sessions.
        if (packetsWithCounters != null) {
            List<k_2> asList = Arrays.asList(packetsWithCounters);
            host.o();
            m_2.G(host.u, asList);
        }
        return host.m();
    }
}
