// Stand-in for Play Billing's logging helper: writes warnings to the Android log and reads the
// response code and debug message from a store answer.
package billingutil;

import android.os.Bundle;
import android.util.Log;

public class BillingLogger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /**
     * The answer's "RESPONSE_CODE", or 6 (error) when the answer or the code is missing.
     */
    public static int getResponseCode(Bundle answer, String tag) {
        if (answer == null || !answer.containsKey("RESPONSE_CODE")) {
            Log.w(tag, "The store's answer has no response code.");
            return 6;
        }
        return answer.getInt("RESPONSE_CODE");
    }

    /**
     * The answer's "DEBUG_MESSAGE", or "" when there is none.
     */
    public static String getDebugMessage(Bundle answer, String tag) {
        String message = answer == null ? null : answer.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
