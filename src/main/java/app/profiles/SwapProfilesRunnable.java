/*
 * Runnable that marks the profile at fromPosition as selected and the one at toPosition as
 * unselected, saves each through AlarmRepository, and makes the first the repository's selected
 * profile. It reads the list from the activity's view model, so that list must be loaded and both
 * positions must be valid.
 */
package app.profiles;

import repository.AlarmRepository;
import com.solriren.bloodpressureapp.model.database.entity.Profile;

import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

/**
 * Moves the selection from one profile to another.
 */
public final class SwapProfilesRunnable implements Runnable
{
    public final ActivityProfiles.ProfileCheckListener owner;
    public final int fromPosition;
    public final int toPosition;

    public SwapProfilesRunnable(ActivityProfiles.ProfileCheckListener owner, int fromPosition, int toPosition)
    {
        this.owner = owner;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void run()
    {
        ProfilesViewModel viewModel = owner.activity.viewModel;
        // An out-of-range position makes get throw here, before anything is saved.
        Profile from = viewModel.profiles.get(fromPosition);
        Profile to = viewModel.profiles.get(toPosition);

        // When the two positions are equal, the same profile is saved as selected and then as
        // unselected, and it still becomes selectedProfile.
        from.selected = true;
        AlarmRepository.saveProfile(from);

        to.selected = false;
        AlarmRepository.saveProfile(to);

        // Set only after both saves have returned.
        AlarmRepository.selectedProfile = from;
    }
}
