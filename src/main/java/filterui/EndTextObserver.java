/*
 * Observer that shows each time string on its TextView and then asks the view model to recompute
 * the end color. The time-range color therefore follows every text change.
 */
package filterui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

/**
 * Sets a label and refreshes the time color.
 */
public final class EndTextObserver implements Observer<Object> {

    public final TextView view;

    public final ActivityFilter activity;

    public EndTextObserver(ActivityFilter activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        String text = (String) value;
        view.setText(text);
        activity.filterViewModel.updateEndColor();
    }
}
