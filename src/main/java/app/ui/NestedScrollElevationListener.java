/*
 * Gives a view a fixed elevation while a NestedScrollView is scrolled down from its top, and
 * removes it at the top.
 */
package app.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollElevationListener implements NestedScrollView.OnScrollChangeListener {

    public final View view;
    public final float elevation;

    public NestedScrollElevationListener(View view, float elevation) {
        this.view = view;
        this.elevation = elevation;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
        // The change is posted to the scroll view's queue, not applied inside the callback. The
        // runnable captures scrollY, so each post applies the offset of its own event.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Any positive offset, even 1 pixel, shows the full elevation.
                if (scrollY > 0) {
                    view.setElevation(elevation);
                } else {
                    view.setElevation(0);
                }
            }
        });
    }
}
