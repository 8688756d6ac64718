// Stand-in for the Facebook SDK's app-events logger (AppEventsLogger): events are only written to
// the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Makes a logger for the context.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FacebookAppEvents", name + " " + params);
    }
}
