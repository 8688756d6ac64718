/*
 * Background task that either renames the dialog's profile and saves it through AlarmRepository,
 * or inserts a new profile with the given name. Which one runs depends on whether the dialog holds
 * a profile.
 */
package app.profiles;

import java.util.concurrent.Callable;

import repository.AlarmRepository;
import com.solriren.bloodpressureapp.model.database.entity.Profile;

/**
 * Save profile to database task.
 */
public final class SaveProfileCallable implements Callable<Void>
{
    public final EditProfileDialog dialog;
    public final String name;

    public SaveProfileCallable(EditProfileDialog dialog, String name)
    {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public Void call()
    {
        if (dialog.profile != null)
        {
            // The dialog's own profile object is changed, so the new name is visible in memory as
            // well as in the database.
            dialog.profile.name = name;
            // Set current active profile for moment of save new profile name.
            if (dialog.profile.selected)
            {
                AlarmRepository.selectedProfile = dialog.profile;
            }
            AlarmRepository.saveProfile(dialog.profile);
        }
        else
        {
            // Add mode inserts through the DAO directly rather than through
            // AlarmRepository.saveProfile, and passes false as the second constructor argument.
            AlarmRepository.database.getProfileDao().insert(new Profile(name, false));
        }
        return null;
    }
}
