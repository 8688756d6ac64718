package callbacks;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import app.support2.AsyncTasks;
import readings.ReadingsFragment;
import tasks.SaveAction;

/**
 * Kind 1 is the undo of a swiped-away reading, run off the UI thread: the reading is stored again
 * with its tag links, and given back as the task result.
 */
public final class RestoreReadingTask implements AsyncTasks.Supplier<Reading> {
    public final int kind;
    public final ReadingsFragment fragment;
    public final Reading reading;

    public RestoreReadingTask(ReadingsFragment fragment, Reading reading, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.reading = reading;
    }

    @Override
    public Reading get() {
        SaveAction.save(reading);
        return reading;
    }
}
