/*
 * Before the date tip shows, scrolls the filter content back to the top so the begin date view is
 * visible. Nothing happens when the tip is hidden.
 */
package filterui;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import callbacks.ConfirmCallback;

public class ScrollToTopAction implements ConfirmCallback {
    public final ActivityFilter activity;

    public ScrollToTopAction(ActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
        this.activity.contentScrollView.setScrollY(0);
    }

    @Override
    public void onHidden() {
    }
}
