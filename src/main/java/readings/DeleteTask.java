package readings;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import app.support2.AsyncTasks;
import repository.AlarmRepository;

/**
 * Deletes a swiped reading with its tag links; gives back the reading as it was, for the undo.
 */
public final class DeleteTask implements AsyncTasks.Supplier<Reading> {
    public final ReadingsFragment fragment;
    public final long readingId;

    public DeleteTask(ReadingsFragment fragment, long readingId) {
        this.fragment = fragment;
        this.readingId = readingId;
    }

    @Override
    public Reading get() {
        Reading reading = AlarmRepository.getReading(readingId);
        AlarmRepository.database.getReadingTagCrossDao().deleteByReadingId(readingId);
        AlarmRepository.database.getReadingDao().delete(reading);
        return reading;
    }
}
