/*
 * Declares reading storage calls: insert, update, delete by id, fetch one with tags by id or
 * between two unix values, and a filtered list taking n_2, p_2, body positions and extremities.
 */
package app.alarm.dao;

import java.util.List;

import entity.Reading;
import kd.n_2;
import kd.p_2;
import relation.ReadingWithTags;
import tag.BodyPosition;
import tag.Extremity;

public interface SessionDao {

    long insert(Reading reading);

    ReadingWithTags getById(long id);

    ReadingWithTags getInRange(long beginUnix, long finishUnix);

    List<ReadingWithTags> queryFiltered(long beginDay, n_2 appStartStatus, n_2 appEndStatus, p_2 beginTime, p_2 endTime, List<BodyPosition> bodyPositions, List<Extremity> extremities);

    void update(Reading reading);

    void deleteById(long id);
}
