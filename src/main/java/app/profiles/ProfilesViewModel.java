/*
 * View model that holds the profile list across activity recreation; LoadProfilesCallable fills
 * it.
 */
package app.profiles;

import androidx.lifecycle.ViewModel;

import java.util.List;

import com.solriren.bloodpressureapp.model.database.entity.Profile;

/**
 * Holds the loaded profiles.
 */
public class ProfilesViewModel extends ViewModel
{
    /**
     * Null until loaded. SwapProfilesRunnable reads it by list position.
     */
    public List<Profile> profiles;
}
