package styleable;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import callbacks.ConfirmCallback;

/**
 * The filter tip on the apply action: the action sits in the toolbar, which is always on screen, so
 * nothing needs scrolling before or after the tip.
 */
public class ApplyTipCallback implements ConfirmCallback {
    public final ActivityFilter activity;

    public ApplyTipCallback(ActivityFilter activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
    }

    @Override
    public void onHidden() {
    }
}
