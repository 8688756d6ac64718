// Stand-in for the Facebook SDK's app-events logger (AppEventsLogger): events are only written to
// the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class m_2 {
    private m_2() {
    }

    /**
     * Makes a logger for the context.
     */
    public static m_2 b(Context context) {
        return new m_2();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FacebookAppEvents", name + " " + params);
    }
}
