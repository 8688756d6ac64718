/*
 * Handles the undo action after an alarm is deleted. It queues RestoreAlarmTask as the new current
 * task, then asks the fragment to insert the alarm back. The insert variant depends on whether an
 * ad slot now sits at the alarm's old index.
 */
package ui.alarms;

import android.view.View;

import com.solriren.bloodpressureapp.core.App;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import diff.DiffResult;
import diff.ListChangeType;
import app.support2.AsyncTasks;

import java.util.Objects;

public final class UndoAlarmDeleteClickListener implements View.OnClickListener {

    public final AlarmsFragment fragment;
    public final AlarmData alarm;
    public final DiffResult listState;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);

        // Setting currentTask first makes the insert dispatched below wait for the restore to
        // finish.
        AsyncTasks.currentTask = AsyncTasks.runAsync(App.executor, new RestoreAlarmTask(fragment, alarm));
        // The restore runs even when the fragment is detached; only the list update is skipped.
        if (fragment.isAdded()) {
            // Item type 4 is an ad slot
            boolean beforeAd = listState.indexRange.first.intValue() < listState.items.size()
                    && listState.items.get(listState.indexRange.first.intValue()).kind == 4;

            // Example: if the alarm was at index 3 and items[3] is now an ad, this picks
            // InsertBeforeAd. An index at or past the end, as after deleting the last row, picks
            // InsertAfterAd.
            fragment.dispatchAction(beforeAd ? ListChangeType.InsertBeforeAd : ListChangeType.InsertAfterAd);
        }
    }

    public UndoAlarmDeleteClickListener(AlarmsFragment fragment, AlarmData alarm, DiffResult listState) {
        this.fragment = fragment;
        this.alarm = alarm;
        this.listState = listState;
    }
}
