// Stand-in for Play Billing's logger, as BillingManager and SkuDetailsQueryTask call it: e logs
// information, f a warning.
package p5;

import android.util.Log;

public class i {
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
