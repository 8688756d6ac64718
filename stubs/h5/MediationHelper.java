// Stand-in for Google Mobile Ads' mediation start-up helper. There are no mediation adapters
// behind the stand-in, so starting them only notes that in the log.
package h5;

import android.content.Context;

import i4.AdLogger;

public class MediationHelper {
    public static MediationHelper instance;

    public void init(Context context, String adapterName) {
        AdLogger.info("No mediation adapters to start.");
    }
}
