/*
 * Applies one alarm change, delivered as a task success result, to an AlarmsFragment's list. The
 * mode's ordinal picks the branch: 0 and 1 insert, 2 deletes, 3 replaces, and any other ordinal
 * returns without doing anything. Each branch takes the fragment's listUpdateLock and copies the
 * view model's items and ad positions into a DiffResult. It then edits that copy, records the
 * changed range in indexRange, and posts a task with the result to the UI thread.
 */
package app.support;

import android.app.Activity;
import android.util.Pair;

import com.google.android.material.snackbar.Snackbar;
import com.solriren.bloodpressureapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import diff.DiffResult;
import diff.IndexedItem;
import diff.ListChangeType;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.google.android.gms.tasks.OnSuccessListener;
import ui.alarms.UndoAlarmDeleteClickListener;
import ui.alarms.AlarmsViewModel;
import ui.alarms.AlarmsFragment;
import ui.alarms.RefreshAlarmsTask;
import ui.alarms.SnackbarDismissCallback;

public final class AlarmListUpdater implements OnSuccessListener {

    /**
     * Both fields are stored as Object and cast in onSuccess, so fragment must be an
     * AlarmsFragment and mode a ListChangeType or the casts throw.
     */
    public final Object fragment;
    public final Object mode;

    public AlarmListUpdater(Object fragment, Object mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        AlarmsFragment fragment = (AlarmsFragment) this.fragment;
        ListChangeType mode = (ListChangeType) this.mode;
        AlarmData alarm = (AlarmData) result;
        Objects.requireNonNull(fragment);
        int ordinal = mode.ordinal();
        Integer itemCount = 1;
        Activity activity;
        Runnable runnable;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    return;
                }
                // Replace the matching alarm in place
                fragment.listUpdateLock.acquire();
                AlarmsViewModel viewModel = fragment.viewModel;
                List items = viewModel.items;
                List adPositions = viewModel.adPositions;
                // All edits go to copies held in the DiffResult, so viewModel.items and
                // viewModel.adPositions are not changed here.
                DiffResult data = new DiffResult(new ArrayList<>(items), new ArrayList<>(adPositions));
                for (int i = 0; i < items.size(); i++) {
                    IndexedItem indexedAlarmUpdated = (IndexedItem) items.get(i);
                    // Item type 2 holds an alarm
                    if (indexedAlarmUpdated.kind == 2 && ((AlarmData) indexedAlarmUpdated.item).id == alarm.id) {
                        // Only the first row with a matching id is replaced, and indexRange marks
                        // that single row; for example, a match at row 4 gives (4, 1).
                        data.items.get(i).item = alarm;
                        data.indexRange = new Pair<>(i, itemCount);
                        break;
                    }
                }
                activity = fragment.requireActivity();
                runnable = new AlarmEditedUiTask(fragment, data, 1);
            } else {
                // Remove the matching alarm and offer to undo it
                fragment.listUpdateLock.acquire();
                AlarmsViewModel viewModel = fragment.viewModel;
                List items = viewModel.items;
                List adPositions = viewModel.adPositions;
                DiffResult data = new DiffResult(new ArrayList<>(items), new ArrayList<>(adPositions));
                // Passed as an AtomicReference so updateItemPositions can change the row count;
                // the value is read back after that call to build indexRange.
                AtomicReference<Integer> startColumnIndex = new AtomicReference<>(itemCount);
                int position = 0;
                while (true) {
                    if (position >= items.size()) {
                        // If no row matches, nothing is removed and position falls back to 0.
                        position = 0;
                        break;
                    }
                    IndexedItem indexedAlarmUpdated = (IndexedItem) items.get(position);
                    if (indexedAlarmUpdated.kind == 2 && ((AlarmData) indexedAlarmUpdated.item).id == alarm.id) {
                        startColumnIndex.set(itemCount);
                        // Only the copy loses the row: with rows [alarm 3, ad, alarm 8], deleting
                        // alarm 8 removes index 2 and indexRange becomes (2, count).
                        data.items.remove(position);
                        break;
                    }
                    position++;
                }
                viewModel.updateItemPositions(data, position, startColumnIndex, mode);
                data.indexRange = new Pair<>(position, startColumnIndex.get());
                // Duration 0 is Snackbar.LENGTH_LONG; the undo listener receives the removed alarm
                // and the edited DiffResult.
                Snackbar snackbar = Snackbar.make(fragment.recyclerView, R.string.alarm_removed, 0);
                snackbar.setAnchorView(R.id.view_snackBarSupport);
                snackbar.setAction(R.string.undo, new UndoAlarmDeleteClickListener(fragment, alarm, data));
                SnackbarDismissCallback dismissCallback = new SnackbarDismissCallback(fragment);
                snackbar.addCallback(dismissCallback);
                activity = fragment.requireActivity();
                runnable = new AlarmDeletedUiTask(fragment, data, snackbar, 1);
            }
        } else {
            // Insert the alarm before the first alarm it is not smaller than
            int position = 0;
            // The lock is taken before the lists are read and is not released anywhere in this
            // method.
            fragment.listUpdateLock.acquire();
            AlarmsViewModel viewModel = fragment.viewModel;
            List items = viewModel.items;
            List adPositions = viewModel.adPositions;
            DiffResult data = new DiffResult(new ArrayList<>(items), new ArrayList<>(adPositions));
            AtomicReference<Integer> startColumnIndex = new AtomicReference<>(itemCount);
            // With alarm rows 9 and 5 and an ad between them, a new id 7 stops at the row holding
            // 5 (position 2); with no such row, position ends at items.size() and the alarm is
            // appended.
            for (; position < items.size(); position++) {
                IndexedItem indexedAlarmUpdated = (IndexedItem) items.get(position);
                if (indexedAlarmUpdated.kind == 2 && alarm.id >= ((AlarmData) indexedAlarmUpdated.item).id) {
                    break;
                }
            }
            // Item type 4 is an ad; place the alarm ahead of it when asked to
            if (mode == ListChangeType.InsertBeforeAd && position > 0) {
                // The position > 0 check keeps previous from going below 0; in the example, row 1
                // is an ad, so position moves to 1 and the alarm lands before the ad.
                int previous = position - 1;
                if (((IndexedItem) items.get(previous)).kind == 4) {
                    position = previous;
                }
            }
            data.items.add(position, new IndexedItem(alarm, 2));
            viewModel.updateItemPositions(data, position, startColumnIndex, mode);
            data.indexRange = new Pair<>(position, startColumnIndex.get());
            activity = fragment.requireActivity();
            runnable = new RefreshAlarmsTask(fragment, data);
        }
        // All list work above runs on the calling thread; only the chosen task runs on the UI
        // thread.
        activity.runOnUiThread(runnable);
    }
}
