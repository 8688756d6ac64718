/*
 * Gathers small conversions: joining blob rows from a cursor into one byte array, and mapping
 * integer codes to fixed feature and constraint names. Each mapping is a static lookup with no
 * shared state.
 */
package app.ui.actions;

import android.database.Cursor;

import com.solriren.bloodpressureapp.ui.main.ActivitySplash;

import java.util.ArrayList;


public final class ConstantsHelper {
    public static final ConstantsHelper instance = new ConstantsHelper();
    public static final ConstantsHelper alternate = new ConstantsHelper();

    /**
     * Concatenates the first column blobs of all rows into one array.
     */
    public Object apply(Object object) {
        int n;
        Cursor cursor = (Cursor)object;
        ArrayList arrayList = new ArrayList();
        // n2 totals the blob lengths so the result array can be sized exactly before copying.
        // Blobs of 3 and 5 bytes give 8.
        int n2 = 0;
        while (cursor.moveToNext()) {
            byte[] byArray = cursor.getBlob(0);
            arrayList.add(byArray);
            n2 += byArray.length;
        }
        byte[] byArray = new byte[n2];
        // n3 is the write offset; with those blobs the copies land at 0 and then 3. A cursor with
        // no rows yields an empty array.
        int n3 = 0;
        for (n = 0; n < arrayList.size(); ++n) {
            byte[] byArray2 = (byte[])arrayList.get(n);
            System.arraycopy(byArray2, 0, byArray, n3, byArray2.length);
            n3 += byArray2.length;
        }
        return byArray;
    }

    public boolean shouldKeep() {
        int n = ActivitySplash.splashFlag;
        return true;
    }

    public static String featureName(int n) {
        if (n == 0) {
            // Code 0 throws a NullPointerException, since throwing null does so.
            throw null;
        }
        // 1 gives "integrity_detect", 2 gives "app_event_pred", any other non-zero code "Unknown".
        return n != 1 ? (n != 2 ? "Unknown" : "app_event_pred") : "integrity_detect";
    }

    public static String mtmlFeatureName(int n) {
        if (n == 0) {
            throw null;
        }
        // Same codes as featureName, but unmatched codes return a null reference.
        return n != 1 ? (n != 2 ? null : "MTML_APP_EVENT_PRED") : "MTML_INTEGRITY_DETECT";
    }

    /**
     * Codes 1 to 8 map to names; any other code returns the four-letter text "null", not a null
     * reference.
     */
    public static String constraintName(int n) {
        if (n == 1) {
            return "UNKNOWN";
        }
        if (n == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (n == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (n == 4) {
            return "LEFT";
        }
        if (n == 5) {
            return "RIGHT";
        }
        if (n == 6) {
            return "TOP";
        }
        if (n == 7) {
            return "BOTTOM";
        }
        if (n == 8) {
            return "BASELINE";
        }
        return "null";
    }
}
