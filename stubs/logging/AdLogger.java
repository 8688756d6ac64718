// Stand-in for Google Mobile Ads' logger used by the app's ad loading code: writes to the Android
// log.
package logging;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void severe(String message, Throwable error) {
        Log.wtf(TAG, message, error);
    }
}
