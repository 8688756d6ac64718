/*
 * Background save step for EditTagDialogFragment. In edit mode it renames the loaded tag; if the
 * update changed at least one row, it swaps the old name for the new one in ReadingFilter.
 * Otherwise it inserts a new Tag, and for a non-negative id it adds the name to ReadingFilter and
 * posts TagAddedRunnable to the UI thread.
 */
package app.reading.dialogs;

import java.util.concurrent.Callable;

import installations.TagAddedRunnable;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import repository.AlarmRepository;
import visibility.ReadingFilter;

public final class RenameTagCallable implements Callable {

    public final EditTagDialogFragment fragment;

    public RenameTagCallable(EditTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call() {

        // Edit mode needs tagLoadTask to have completed, because Task.getResult throws
        // IllegalStateException otherwise.
        if (fragment.originalTagName != null) {
            // There was a tag for editing
            Tag tag = fragment.tagLoadTask.getResult();
            tag.name = fragment.newTagName;
            int i = AlarmRepository.instance.tagDao().update(tag);
            if (i > 0) {
                ReadingFilter.removeTag(fragment.originalTagName);
                ReadingFilter.addTag(fragment.newTagName);
            }
        } else {
            // No tag for editing, just insert the tag
            long id = AlarmRepository.instance.tagDao().insert(new Tag(fragment.newTagName));
            if (id >= 0) {
                ReadingFilter.addTag(fragment.newTagName);
                fragment.activity.runOnUiThread(new TagAddedRunnable(fragment, 2));
            }
        }
        return null;
    }
}
