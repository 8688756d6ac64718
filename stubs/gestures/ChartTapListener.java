// Stand-in for MPAndroidChart's chart gesture listener, as the app uses it: told when the chart is
// tapped.
package gestures;

import android.view.MotionEvent;

public interface ChartTapListener {
    void onChartTapped(MotionEvent event);
}
