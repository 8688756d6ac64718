package app.reading.dialogs;

import java.util.concurrent.Callable;

import com.google.android.gms.tasks.Task;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import repository.AlarmRepository;
import visibility.ReadingFilter;

/**
 * Deletes the tag that tagTask loaded, and drops originalTagName from ReadingFilter whatever
 * the delete returns.
 */
public final class RemoveTagCallable implements Callable {

    public final EditTagDialogFragment fragment;
    public final Task tagTask;

    public RemoveTagCallable(EditTagDialogFragment fragment, Task tagTask) {
        this.fragment = fragment;
        this.tagTask = tagTask;
    }

    @Override
    public final Object call() {

        // Deletes the loaded tag
        Tag tag = (Tag) tagTask.getResult();
        AlarmRepository.instance.tagDao().delete(tag);
        ReadingFilter.removeTag(fragment.originalTagName);

        return null;
    }
}
