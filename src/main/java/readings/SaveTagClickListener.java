package readings;

import android.view.View;

import com.google.android.gms.tasks.Tasks;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.reading.dialogs.EditTagDialogFragment;
import app.reading.dialogs.RenameTagCallable;
import app.support2.AsyncTasks;

/**
 * The save button of the tag editor: an empty name is refused; otherwise the tag is renamed, or
 * added when the editor was opened without a tag, and the editor closes.
 */
public final class SaveTagClickListener implements View.OnClickListener {
    public final EditTagDialogFragment fragment;
    public final int kind;

    public SaveTagClickListener(EditTagDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String name = fragment.newTagNameInput.getText().toString().trim();
        if (name.isEmpty()) {
            fragment.newTagNameInput.setError(fragment.getString(R.string.tag_name_empty));
            return;
        }
        if (!name.equals(fragment.originalTagName)) {
            fragment.newTagName = name;
            AsyncTasks.task = Tasks.call(App.executor, new RenameTagCallable(fragment));
        }
        fragment.dismiss();
    }
}
