package handlers;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import app.support2.AsyncTasks;
import callbacks.TagChipsLoader;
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
        // Chained after the pending add, rename or removal (AsyncTasks.task), so it reads the change.
        AsyncTasks.task.continueWith(App.executor, task -> AlarmRepository.load())
                .addOnSuccessListener(new TagChipsLoader(activity, 2));
    }
}
