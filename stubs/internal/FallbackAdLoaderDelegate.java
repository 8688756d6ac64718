// Stand-in for Google Mobile Ads' delegate behind the fallback ad loader: it notes in the log that
// a request went nowhere.
package internal;

import android.util.Log;

public class FallbackAdLoaderDelegate {
    void onLoadDropped() {
        Log.w("Ads", "The ad loader could not be built; the request is dropped.");
    }
}
