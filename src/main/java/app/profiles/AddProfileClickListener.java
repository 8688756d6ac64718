/*
 * Click handler that opens the profile dialog in add mode from the given activity.
 */
package app.profiles;

import android.view.View;

import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

/**
 * Click listener for open add profiles dialog.
 */
public final class AddProfileClickListener implements View.OnClickListener
{
    public final ActivityProfiles activity;

    public AddProfileClickListener(ActivityProfiles activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Passing a null profile puts the dialog in add mode, so Save inserts a new profile
        // instead of renaming one.
        new EditProfileDialog(null).show(activity.getSupportFragmentManager(), "add_profile");
    }
}
