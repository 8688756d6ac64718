package ui.alarms;

import android.view.View;

import com.solriren.bloodpressureapp.core.App;

import app.screens.AdFragment;
import callbacks.RestoreReadingTask;
import diff.DiffResult;
import readings.ReadingsFragment;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import app.support2.AsyncTasks;
import diff.ListChangeType;

/**
 * Kind 0 is the alarm switch: first is the holder, second the manager and third the fragment, and
 * the toggle runs on the executor. Other kinds handle a reading.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first, second, third;
    public ClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind; this.first = first; this.second = second; this.third = third;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) { case 0: App.executor.execute(new ToggleAlarmTask(
                (AlarmViewHolder) first, v, (AlarmsViewModel) second, (AdFragment) third)); break;
            default:  {
                ReadingsFragment fm = (ReadingsFragment) first; Reading reading = (Reading) second;
                DiffResult adWrapper = (DiffResult) third;
                // The started task is kept in AsyncTasks.readingTask.
                AsyncTasks.readingTask = AsyncTasks.runAsync(
                        App.executor, new RestoreReadingTask(fm, reading, 1));
                // The action counts as before an ad when the first changed index holds a kind-4
                // item. The size check keeps an index past the end from being read.
                if (fm.isAdded()) fm.recordAction(
                        adWrapper.indexRange.first < adWrapper.items.size() &&
                                adWrapper.items.get(adWrapper.indexRange.first).kind == 4 ?
                                ListChangeType.InsertBeforeAd : ListChangeType.InsertAfterAd);
                break;
            }
        }
    }
}
