package app.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import app.reading.dialogs.EditTagDialogFragment;
import app.reading.dialogs.RemoveTagCallable;
import app.support2.AsyncTasks;

/**
 * Once the edited tag is loaded, deletes it on the executor, as AsyncTasks.task so that the tags
 * list reloads after it.
 */
public final class TagRemovalListener implements OnCompleteListener<Tag> {
    public final EditTagDialogFragment fragment;

    public TagRemovalListener(EditTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Tag> task) {
        AsyncTasks.task = Tasks.call(App.executor, new RemoveTagCallable(fragment, task));
    }
}
