/*
 * Shows a dialog for choosing a reading's tags. It edits its own copy of the tags while all stored
 * tags load in the background, and TagsLoadedCallback fills the view once loading succeeds. Both
 * lists survive recreation through saved state. Dismissal is forwarded to a listening activity
 * unless suppressDismiss was set first.
 */
package app.reading.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.ArrayList;
import java.util.List;

import callback.TagsLoadedCallback;

public class TagsDialogFragment extends DialogFragment {
    /** Reading tags (this entity can be modified by user) */
    public ArrayList<String> readingTags;
    /** All available tags in the db */
    public Task<ArrayList<String>> allTags;
    /** Set when this dialog is closed to open the tag edit dialog, so the target's dismiss callback is skipped */
    public boolean suppressDismiss;

    /**
     * Constructor for the fragment
     * @param tags User tags applied to reading
     */
    public TagsDialogFragment(List<String> tags) {
        super();
        // A copy, so edits here leave the caller's list unchanged.
        readingTags = new ArrayList<>(tags);
        // Loading starts at construction on App.executor, so the list may be ready by the time the
        // dialog is built.
        allTags = Tasks.call(App.executor, AllTagsCallable.INSTANCE);
        setRetainInstance(true);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Retrieve state
            readingTags = savedInstanceState.getStringArrayList("reading_tags");
            if (savedInstanceState.containsKey("all_tags")) {
                // Saved tags return as an already completed task, which skips a second load; an
                // unfinished load is started again.
                allTags = Tasks.forResult(savedInstanceState.getStringArrayList("all_tags"));
            } else {
                allTags = Tasks.call(App.executor, AllTagsCallable.INSTANCE);
            }
        }

        View tagsView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_tags, null);

        // A success listener added to a completed task still runs, so restored tags fill the view
        // too.
        allTags.addOnSuccessListener(new TagsLoadedCallback(this, tagsView, 1));

        AlertDialog.Builder builderTags = new AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialogTheme);
        builderTags.setView(tagsView);
        builderTags.setPositiveButton(R.string.save, new ConfirmClickListener(this));
        // No listener here; TagDialogShowListener attaches one once the dialog is shown and the
        // button exists.
        builderTags.setNeutralButton(R.string._new_, null);
        builderTags.setNegativeButton(R.string.cancel, null);
        final AlertDialog dialog = builderTags.create();

        dialog.setOnShowListener(new TagDialogShowListener(this, dialog));
        return dialog;
    }

    /**
     * Used on recreation, when readingTags and allTags are refilled from saved state in
     * onCreateDialog.
     */
    public TagsDialogFragment() { setRetainInstance(true); } // required for recreation

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("reading_tags", readingTags);
        // Only a successful load is saved; otherwise the key is absent and onCreateDialog reloads.
        if (allTags.isSuccessful()) {
            outState.putStringArrayList("all_tags", allTags.getResult());
        }
    }

    @Override public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (getActivity() instanceof DialogInterface.OnDismissListener && !suppressDismiss) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialogInterface);
        }
    }
}
