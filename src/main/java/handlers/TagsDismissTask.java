package handlers;

import com.google.android.gms.tasks.Tasks;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import callbacks.SaveAction;
import repository.AlarmRepository;

/**
 * Reloads the tags after a tag dialog closed, so the chips show the added, renamed or removed tag.
 */
public final class TagsDismissTask implements Runnable {

    public final ActivityTags activity;

    public TagsDismissTask(ActivityTags activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Tasks.call(App.executor, AlarmRepository::load).addOnSuccessListener(new SaveAction(activity, 2));
    }
}
