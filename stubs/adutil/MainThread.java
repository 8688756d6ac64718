// Stand-in for Google Mobile Ads' main-thread handler; the stand-in's ads answer through it.
package adutil;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
