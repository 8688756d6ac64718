package ui.xmlattr;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import callbacks.ConfirmCallback;

/**
 * The filter tip on the reset action: the action sits in the toolbar, which is always on screen, so
 * nothing needs scrolling before or after the tip.
 */
public class ResetTipCallback implements ConfirmCallback {
    public final ActivityFilter activity;

    public ResetTipCallback(ActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
    }

    @Override
    public void onHidden() {
    }
}
