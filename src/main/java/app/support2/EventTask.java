package app.support2;

import android.os.Bundle;

import com.solriren.bloodpressureapp.core.App;


/**
 * Logs one analytics event off the caller's thread. Kind 1 sends it to both event loggers that
 * App.initialize set up.
 */
public final class EventTask implements Runnable {
    public final AnalyticsEvent event;
    public final Bundle bundle;
    public final int kind;

    public EventTask(AnalyticsEvent event, Bundle bundle, int kind) {
        this.event = event;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            App.analytics.logEvent(event.name(), bundle);
            App.facebookEvents.logEvent(event.name(), bundle);
        }
    }
}
