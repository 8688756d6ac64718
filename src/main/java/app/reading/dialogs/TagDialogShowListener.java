package app.reading.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

/**
 * Assigns the click handler of the 'new' button once the tags dialog is shown
 */
public final class TagDialogShowListener implements DialogInterface.OnShowListener {
    public final TagsDialogFragment fragment;
    public final AlertDialog dialog;

    public TagDialogShowListener(TagsDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * The listener swaps the neutral button's handler once the dialog is shown, so the tag editor
     * is only reachable for premium users.
     */
    @Override public void onShow(final DialogInterface di) {
        // The button is only available once the dialog is shown
        Button newTagButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        View.OnClickListener listener;
        if (App.isPremium()) {
            listener = new TagClickListener(fragment, 0);
        } else {
            // Non-premium users see a premium icon on the 'new' button, and clicking it opens the
            // premium screen instead of the tag editor.
            newTagButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium, 0, 0, 0);
            listener = new PremiumClickListener(fragment);
        }
        // Replacing the button's click listener drops AlertDialog's own handler, so clicking no
        // longer closes the dialog by itself.
        newTagButton.setOnClickListener(listener);
    }
}
