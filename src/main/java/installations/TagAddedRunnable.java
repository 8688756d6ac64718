package installations;

import callbacks.TagListener;

import app.reading.dialogs.EditTagDialogFragment;

/**
 * Runs on the UI thread once a new tag is stored: the screen that opened the tag editor for a
 * reading gets the tag added to that reading.
 */
public final class TagAddedRunnable implements Runnable {
    public final EditTagDialogFragment fragment;
    public final int kind;

    public TagAddedRunnable(EditTagDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.activity instanceof TagListener) {
            ((TagListener) fragment.activity).onTagAdded(fragment.newTagName);
        }
    }
}
