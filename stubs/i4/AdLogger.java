// Stand-in for Google Mobile Ads' logger used by the ads start-up: writes to the Android log.
package i4;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
