/*
 * Observer that applies each color value to the activity's begin date view and to its own view, so
 * both range dates share one color.
 */
package filterui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

/**
 * Colors the date views.
 */
public final class StartColorObserver implements Observer<Object> {

    public final TextView view;

    public final ActivityFilter activity;

    public StartColorObserver(ActivityFilter activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Integer, or unboxing throws.
        int color = (Integer) value;
        activity.beginDateView.setTextColor(color);
        view.setTextColor(color);
    }
}
