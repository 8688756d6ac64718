/*
 * Looks up the tag that the edit dialog was opened for, by handing the dialog's originalTagName to
 * the repository's tag DAO; kind is stored but call never reads it.
 */
package work;

import com.solriren.bloodpressureapp.model.database.entity.Tag;

import java.util.concurrent.Callable;

import app.reading.dialogs.EditTagDialogFragment;
import repository.AlarmRepository;

/**
 * Loads the tag the edit dialog was opened for, by its name.
 */
public final class LoadTagCallable implements Callable<Tag> {
    public final EditTagDialogFragment fragment;
    public final int kind;

    public LoadTagCallable(EditTagDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Tag call() {
        return AlarmRepository.instance.tagDao().findByName(fragment.originalTagName);
    }
}
