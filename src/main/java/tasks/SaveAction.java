package tasks;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import java.util.List;

import app.support2.AsyncTasks;
import repository.AlarmRepository;

/**
 * Saves the reading of the reading editor: inserted when new, replaced otherwise, with its links
 * to the chosen tags. Gives back the saved reading.
 */
public final class SaveAction implements AsyncTasks.Supplier<Reading> {
    public final ActivityReading activity;
    public final int kind;

    public SaveAction(ActivityReading activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Reading get() {
        Reading reading = activity.readingViewModel.reading;
        save(reading);
        return reading;
    }

    /**
     * A reading without a profile goes to the selected one. The tag links are written anew, found
     * by the tags' names. Returns the reading's id.
     */
    public static long save(Reading reading) {
        if (reading.profileId == 0) reading.profileId = AlarmRepository.selectedProfile.profileId;
        reading.id = AlarmRepository.database.getReadingDao().insert(reading);
        AlarmRepository.database.getReadingTagCrossDao().deleteByReadingId(reading.id);
        if (!reading.tags.isEmpty()) {
            List<Long> tagIds = AlarmRepository.database.getTagDao().findIdsByNames(reading.tags.toArray(new String[0]));
            ReadingTagCross[] links = new ReadingTagCross[tagIds.size()];
            for (int i = 0; i < links.length; i++) links[i] = new ReadingTagCross(reading.id, tagIds.get(i));
            AlarmRepository.database.getReadingTagCrossDao().insertAll(links);
        }
        return reading.id;
    }
}
