/*
 * Bridges crash reporting to an analytics backend: logEvent sends an event under the "clx" origin,
 * then blocks until the analytics side reports an "_ae" event back through onEventLogged, or until
 * the timeout passes. Both methods share exceptionLatch. logEvent creates it before sending and
 * clears it afterwards, and onEventLogged counts it down only while it exists. Holding the lock
 * makes calls to logEvent run one at a time, so each latch belongs to a single event.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import connector.AnalyticsEventSink;
import services.AnalyticsProvider;
import services.CrashlyticsLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CrashlyticsAnalyticsConnector implements AnalyticsListener, AnalyticsLogger {
    public final Object lock = new Object();
    public final AnalyticsProvider analyticsProvider;
    public final int timeout;
    public final TimeUnit timeUnit;
    public CountDownLatch exceptionLatch;

    public CrashlyticsAnalyticsConnector(AnalyticsProvider analyticsProvider, int timeout, TimeUnit timeUnit) {
        this.analyticsProvider = analyticsProvider;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        synchronized (this.lock) {
            CrashlyticsLogger.INSTANCE.debug("Logging event " + eventName + " to Firebase Analytics with params " + bundle);
            // The latch is created before the event is sent, so a callback that arrives during the
            // send still finds it.
            this.exceptionLatch = new CountDownLatch(1);
            ((AnalyticsEventSink) this.analyticsProvider.eventSink).logEvent("clx", eventName, bundle);
            CrashlyticsLogger.INSTANCE.debug("Awaiting app exception callback from Analytics...");
            // Wait until the listener sees the app exception event, or give up after the timeout.
            try {
                // Waits the given timeout. Timeout and interrupt both fall through and do not throw.
                if (this.exceptionLatch.await(this.timeout, this.timeUnit)) {
                    CrashlyticsLogger.INSTANCE.debug("App exception callback received from Analytics listener.");
                } else {
                    CrashlyticsLogger.INSTANCE.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing the field makes onEventLogged ignore callbacks until the next logEvent
            // creates a new latch.
            this.exceptionLatch = null;
        }
    }

    @Override
    public void onEventLogged(String eventName, Bundle bundle) {
        // The field is read once into a local, so a concurrent reset to null after the check
        // cannot cause a null dereference.
        CountDownLatch countDownLatch = this.exceptionLatch;
        if (countDownLatch == null) {
            return;
        }
        if ("_ae".equals(eventName)) {
            countDownLatch.countDown();
        }
    }
}
