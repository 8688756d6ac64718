/*
 * Declares bulk insertion of reading-to-tag links and their removal per reading.
 */
package app.alarm.dao;

import com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross;

public interface ReadingTagCrossDao {
    void insertAll(ReadingTagCross... readingTagCross);

    void deleteByReadingId(long readingId);
}
