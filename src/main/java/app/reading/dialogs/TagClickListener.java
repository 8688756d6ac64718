package app.reading.dialogs;

import android.view.View;

import alarm.AlarmTimeDialog;

/**
 * The type decides how target is cast: 0 expects a TagsDialogFragment, any other value an
 * AlarmTimeDialog.ItemHolder; a mismatch throws ClassCastException.
 */
public final class TagClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public TagClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override public void onClick(View view) {
        switch (type) {
            case 0:
                // Close the tags dialog and open the tag edit dialog for a new tag
                TagsDialogFragment fragment = (TagsDialogFragment) this.target;
                // Set before closing, so the fragment's onDismiss does not notify its target while
                // the edit dialog takes over.
                fragment.suppressDismiss = true;
                new EditTagDialogFragment(null).J0(fragment.C(), "edit_tag_dialog");
                fragment.G0(false, false);
                break;
            default:
                AlarmTimeDialog.ItemHolder this_ = (AlarmTimeDialog.ItemHolder) this.target;
                View child = this_.item.view;
                // A missing item view only skips the click; the popup is dismissed either way.
                if (child != null) {
                    child.callOnClick();
                }
                this_.popup.dismiss();
        }
    }
}
