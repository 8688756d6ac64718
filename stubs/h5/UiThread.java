// Stand-in for Google Mobile Ads' UI-thread handler, used to tell start-up listeners.
package h5;

import android.os.Handler;
import android.os.Looper;

public class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
