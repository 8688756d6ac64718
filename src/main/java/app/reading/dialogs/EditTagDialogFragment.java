/*
 * Dialog for creating or editing a tag. Given a tag name, it starts a LoadTagCallable task on
 * App.executor, prefills the input, retitles the toolbar and adds a remove button; without a name
 * it shows an empty field. onStart wires the save button to SaveTagClickListener, and the remove
 * button goes through RemoveTagClickListener, which uses tagLoadTask. The name survives recreation
 * under the edit_tag_name key, and restoring it starts a fresh load. onCreateDialog relies on the
 * activity captured in onAttach.
 */
package app.reading.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.Tag;
import com.solriren.bloodpressureapp.core.App;

import readings.SaveTagClickListener;
import work.LoadTagCallable;

public class EditTagDialogFragment extends DialogFragment {

    public static final int
            DEFAULT_POSITION = 0;

    /**
     * Null means a new tag. A non-null value selects edit mode: toolbar title, prefilled text and
     * the remove button.
     */
    public String originalTagName;
    /**
     * Starts empty; RenameTagCallable reads it as the name to store.
     */
    public String newTagName = "";
    public Activity activity;
    /**
     * Stays null when originalTagName is null. RemoveTagClickListener can still rely on it,
     * because the remove button is only added in edit mode.
     */
    public Task<Tag> tagLoadTask;
    public EditText newTagNameInput;

    public EditTagDialogFragment() {
        setRetainInstance(true);
    }

    public EditTagDialogFragment(String tag) {
        setRetainInstance(true);

        this.originalTagName = tag;
        if (tag != null) {
            this.tagLoadTask = Tasks.call(App.executor, new LoadTagCallable(this, 1));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restore state
        if (savedInstanceState != null) {
            // A saved bundle overrides the name from the constructor and starts a new load that
            // replaces tagLoadTask.
            this.originalTagName = savedInstanceState.getString("edit_tag_name");
            if (this.originalTagName != null) {
                this.tagLoadTask = Tasks.call(App.executor, new LoadTagCallable(this, 1));
            }
        }

        // Create the dialog
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_edit_tags, null);

        // Find the new tag input field
        newTagNameInput = dialogView.findViewById(R.id.editText_newTagName);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogTheme);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.save, null); // Click handling is set in onStart()
        builder.setNegativeButton(R.string.cancel, null);

        // Set title and deletion button when editing
        if (this.originalTagName != null) {
            Toolbar toolbar = dialogView.findViewById(R.id.toolbar_dialog_edit_tags);
            toolbar.setTitle(getString(R.string.edit_tag));
            newTagNameInput.setText(originalTagName);

            builder.setNeutralButton(R.string.remove, new RemoveTagClickListener(this));
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        // Sets the click handling of the positive button
        Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // The listener is set on the Button after the dialog is shown, so clicks reach
        // SaveTagClickListener rather than the builder's handler, which would dismiss the dialog
        // automatically.
        button.setOnClickListener(new SaveTagClickListener(this, 1));
    }

    @Override
    public void onAttach(Context context) {
        // Assumes the host context is an Activity, or the cast throws. The reference is stored
        // before super.onAttach and is later used by onCreateDialog, RemoveTagClickListener and
        // RenameTagCallable.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the original name is saved; newTagName is not kept here.
        outState.putString("edit_tag_name", originalTagName);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
        }
    }
}
