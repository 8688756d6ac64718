package app.ui.actions;

import android.view.View;


import callbacks.MainActivityAction;

/**
 * Forwards every click on the view to the action's onClose, whatever kind of view it is.
 */
public final class CloseClickListener
implements View.OnClickListener {
    public final MainActivityAction target;

    @Override
    public final void onClick(View view) {
        target.onClose();
    }

    public CloseClickListener(MainActivityAction target) {
        this.target = target;
    }
}
