package app.profiles;

import app.tasks.Task;
import app.tasks.TaskCallback;

import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

/**
 * Profiles adapter setup.
 */
public final class AdapterSetupCallback implements TaskCallback
{
    public final ActivityProfiles activity;

    public AdapterSetupCallback(ActivityProfiles activity)
    {
        this.activity = activity;
    }

    @Override
    public Object apply(Task task)
    {
        // The adapter and both listeners are inner classes of ActivityProfiles, so each one is
        // created through the activity instance.
        activity.recyclerView.setAdapter(activity.new ProfilesAdapter(activity.new ItemClickListener(), activity.new SelectListener()));
        return null;
    }
}
