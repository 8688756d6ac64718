// Stand-in for Google Mobile Ads' feature flags. No flag service sits behind the stand-in, so
// every flag keeps its default.
package h5;

import android.content.Context;

public class Flags {
    public static final Flag<Boolean> INITIALIZATION_ENABLED = new Flag<>(Boolean.TRUE);

    public static void init(Context context) {
        // Nothing to load: the defaults above are the values.
    }
}
