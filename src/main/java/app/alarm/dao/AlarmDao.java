/*
 * Declares alarm storage calls: list, fetch by id, insert, delete one, and purge flagged rows.
 */
package app.alarm.dao;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

import java.util.List;

public interface AlarmDao {
    List<AlarmData> getAll();

    AlarmData getById(long id);

    long insert(AlarmData alarm);

    void delete(AlarmData alarm);

    void deleteMarked();
}
