/*
 * Background task that deletes the dialog's profile and then every reading stored under that
 * profile's id.
 */
package app.profiles;

import com.solriren.bloodpressureapp.model.database.AppDatabase;

import java.util.concurrent.Callable;

import repository.AlarmRepository;

/**
 * Remove profile task.
 */
public final class RemoveProfileCallable implements Callable<Void>
{
    public final RemoveProfileDialog dialog;

    public RemoveProfileCallable(RemoveProfileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public Void call()
    {
        AppDatabase database = AlarmRepository.database;
        // The profile is read from the dialog when the task runs, not when it was queued.
        database.getProfileDao().delete(dialog.profile);
        // Readings are matched only by profileId, so a profile rebuilt from saved state still
        // finds its readings.
        database.getReadingDao().deleteByProfileId(dialog.profile.profileId);
        return null;
    }
}
