/*
 * Lifts a view to a fixed elevation whenever the RecyclerView it watches has content above its
 * visible area, and drops it to 0 at the top.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerElevationListener extends RecyclerView.OnScrollListener {

    public final View view;
    public final float elevation;

    public RecyclerElevationListener(View view, float elevation, float offset) {
        this.view = view;
        this.elevation = elevation;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(-1) is true when the list can still scroll up, meaning it is not at
        // its top.
        if (recyclerView.canScrollVertically(-1)) {
            view.setElevation(elevation);
        } else {
            view.setElevation(0);
        }
    }
}
