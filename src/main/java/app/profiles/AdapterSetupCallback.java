/*
 * Continuation that runs after a background task and installs a profile adapter on the activity's
 * profiles list, built with new edit-click and check listeners.
 */
package app.profiles;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

/**
 * Profiles adapter setup.
 */
public final class AdapterSetupCallback implements Continuation<Void, Object>
{
    public final ActivityProfiles activity;

    public AdapterSetupCallback(ActivityProfiles activity)
    {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task)
    {
        // The adapter and both listeners are created as inner instances of the activity, so each
        // is bound to that activity and its state.
        activity.profilesList.setAdapter(activity.new ProfileAdapter(activity.new EditClickListener(), activity.new ProfileCheckListener()));
        return null;
    }
}
