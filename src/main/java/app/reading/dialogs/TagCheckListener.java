package app.reading.dialogs;

import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * Adds or removes the tag of a checked button from the reading tags
 */
public final class TagCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TagsDialogFragment fragment;

    public TagCheckListener(TagsDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The tag is identified by the button label, so labels must equal the stored tag text; remove
     * drops only the first matching entry.
     */
    @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        String tag = buttonView.getText().toString();
        // The fragment's copy is edited in place, never the list the caller passed in.
        ArrayList<String> readingTags = fragment.readingTags;
        if (isChecked) {
            // Add to reading entity
            readingTags.add(tag);
        } else {
            // Remove from reading entity
            readingTags.remove(tag);
        }
    }
}
