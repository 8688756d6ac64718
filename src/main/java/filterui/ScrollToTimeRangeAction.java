/*
 * Before the time tip shows, scrolls the filter content so the time-range spinner sits one dp16
 * margin below the top. Hiding the tip needs no action.
 */
package filterui;

import android.graphics.Rect;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import callbacks.ConfirmCallback;

public class ScrollToTimeRangeAction implements ConfirmCallback {
    public final ActivityFilter activity;

    public ScrollToTimeRangeAction(ActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
        Rect viewRect = new Rect();
        this.activity.findViewById(R.id.spinner_time_range).getHitRect(viewRect);
        // The hit rect's top is in the parent's coordinates. For example, a top of 900 px minus a
        // 42 px margin scrolls to 858.
        activity.contentScrollView.setScrollY(viewRect.top - ((int) activity.getResources().getDimension(R.dimen.dp16)));
    }

    @Override
    public void onHidden() {
    }
}
