package app.ui.actions;

import android.view.View;

import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import callbacks.MainActivityAction;

/**
 * Forwards every click on the view to the action's onClose, whatever kind of view it is.
 */
public final class TargetClickListener
implements View.OnClickListener {
    public final MainActivityAction target;

    @Override
    public final void onClick(View view) {
        MainActivityAction mainActivityAction = this.target;
        int n = ActivityMain.locationRequestCode;
        mainActivityAction.onClose();
    }

    public TargetClickListener(MainActivityAction targetService) {
        this.target = targetService;
    }
}
