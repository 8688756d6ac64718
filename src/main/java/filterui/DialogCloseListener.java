package filterui;

import android.content.DialogInterface;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

/**
 * The discard button of the dialog shown when the filter screen is left: it leaves with the
 * stored result.
 */
public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public final ActivityFilter activity;

    public DialogCloseListener(ActivityFilter activity) {
        this.activity = activity;
    }

    /**
     * The stored result code is set before navigating, so it is in place when the activity leaves.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.setResult(this.activity.resultCode);
        this.activity.navigateToMain();
    }
}
