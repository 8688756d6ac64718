package actions;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import app.support2.AsyncTasks;
import repository.AlarmRepository;

/**
 * Deletes the reading open in the reading editor, with its tag links. Gives back the reading as
 * it was stored.
 */
public final class DeleteReadingAction implements AsyncTasks.Supplier<Reading> {
    public final ActivityReading activity;

    public DeleteReadingAction(ActivityReading activity) {
        this.activity = activity;
    }

    @Override
    public Reading get() {
        Reading reading = activity.readingViewModel.originalReading;
        AlarmRepository.database.getReadingTagCrossDao().deleteByReadingId(reading.id);
        AlarmRepository.database.getReadingDao().delete(reading);
        return reading;
    }
}
