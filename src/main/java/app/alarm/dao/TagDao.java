/*
 * Declares tag reads and writes: a count, all names, lookup by one or several names, and delete,
 * insert and update of a Tag.
 */
package app.alarm.dao;

import com.solriren.bloodpressureapp.model.database.entity.Tag;

import java.util.List;

/**
 * DAO for accessing Tag entities.
 */
public interface TagDao {

    int getCount();

    List<String> getAllNames();

    Tag findByName(String name);

    List<Long> findIdsByNames(String... names);

    void delete(Tag tag);

    long insert(Tag tag);

    Integer update(Tag tag);
}
