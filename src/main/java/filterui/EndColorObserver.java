/*
 * Observer that applies each color value to the activity's begin time view and to its own view, so
 * both ends of the time range share one color.
 */
package filterui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

/**
 * Colors the time views.
 */
public final class EndColorObserver implements Observer<Object> {

    public final TextView view;

    public final ActivityFilter activity;

    public EndColorObserver(ActivityFilter activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Integer, or unboxing throws.
        int color = (Integer) value;
        activity.beginTimeView.setTextColor(color);
        view.setTextColor(color);
    }
}
