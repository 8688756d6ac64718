/*
 * Declares the reading operations callers use: insert and delete of single readings, removal of
 * every reading of one profile, and lookups by id, by latest, or by a date, time, position and
 * extremity filter.
 */
package app.alarm.dao;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.ReadingWithTags;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.List;

/**
 * Data access for rows of the `Reading` table, each loaded with its tags.
 */
public interface ReadingDao {
    long insert(Reading reading);

    void delete(Reading reading);

    void deleteByProfileId(long profileId);

    /**
     * Takes the profile id along with the reading id, so each lookup names one profile.
     */
    ReadingWithTags getById(long readingId, long profileId);

    ReadingWithTags getLatest(long profileId);

    /**
     * Date and time bounds arrive as separate values.
     */
    List<ReadingWithTags> queryFiltered(long profileId, LocalDate fromDate, LocalDate toDate, LocalTime fromTime,
            LocalTime toTime, List<BodyPosition> bodyPositions, List<Extremity> extremities);
}
