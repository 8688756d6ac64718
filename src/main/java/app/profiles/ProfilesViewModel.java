package app.profiles;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.model.Profile;

/**
 * Holds the loaded profiles.
 */
public class ProfilesViewModel extends ViewModel
{
    /**
     * Null until LoadProfilesCallable runs. SwapProfilesRunnable positions index into this list.
     */
    public List<Profile> profiles;
}
