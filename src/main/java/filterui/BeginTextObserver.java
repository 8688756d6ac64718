/*
 * Observer that puts each new date string on its TextView and then asks the view model to
 * recompute the begin color. The date color therefore follows every text change.
 */
package filterui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

/**
 * Sets a label and refreshes the date color.
 */
public final class BeginTextObserver implements Observer<Object> {

    public final TextView view;

    public final ActivityFilter activity;

    public BeginTextObserver(ActivityFilter activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a String, or the cast fails.
        String text = (String) value;
        view.setText(text);
        activity.filterViewModel.updateBeginColor();
    }
}
