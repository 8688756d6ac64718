package app.reading.dialogs;

import android.view.View;

/**
 * Type 0, the only one built, expects a TagsDialogFragment as target; a mismatch throws
 * ClassCastException.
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
                new EditTagDialogFragment(null).show(fragment.getParentFragmentManager(), "edit_tag_dialog");
                fragment.dismiss();
                break;
        }
    }
}
