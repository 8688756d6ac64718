/*
 * Declares profile storage calls: list, insert, delete, update, and fetch the selected profile.
 */
package app.alarm.dao;

import com.solriren.bloodpressureapp.model.database.entity.Profile;

import java.util.List;

public interface ProfileDao {
    List<Profile> getAll();

    long insert(Profile profile);

    void delete(Profile profile);

    Profile getSelected();

    void update(Profile profile);
}
