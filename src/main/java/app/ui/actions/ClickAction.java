/*
 * Handles a click in one of two ways, chosen by the integer kind given at construction.
 */
package app.ui.actions;

import android.view.View;

import app.reading.dialogs.EditTagDialogFragment;

import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import callbacks.MainActivityAction;

import java.util.Objects;

public final class ClickAction
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a MainActivityAction target; any other kind expects ActivityTags. A
        // target of the wrong type fails with a ClassCastException only when the click happens.
        switch (this.kind) {
            case 0: {
                MainActivityAction mainActivityAction = (MainActivityAction)this.target;
                mainActivityAction.onDialogClick();
                return;
            }
            default: {
                ActivityTags activityTags = (ActivityTags)this.target;
                Objects.requireNonNull(activityTags);
                // The fragment is created without data and registered under the "edit_tag_dialog"
                // tag.
                new EditTagDialogFragment(null).show(activityTags.getSupportFragmentManager(), "edit_tag_dialog");
                return;
            }
        }
    }
}
