package app.reading.dialogs;

import android.content.DialogInterface;

import callbacks.TagListener;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final TagsDialogFragment fragment;

    public ConfirmClickListener(TagsDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The hosting activity must implement TagListener or the cast throws ClassCastException. It receives
     * readingTags.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {

        // Passes the selected tags to the listener
        ((TagListener) fragment.requireActivity()).onTagsSelected(fragment.readingTags);
    }
}
