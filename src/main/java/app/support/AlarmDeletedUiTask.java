package app.support;

import com.google.android.material.snackbar.Snackbar;

import diff.DiffResult;
import ui.alarms.AlarmsFragment;

/**
 * Posted to the UI thread by AlarmListUpdater after an alarm was deleted (kind 1): the list takes
 * the copy without the alarm, the removed rows go, and the snackbar offering undo is shown.
 */
public final class AlarmDeletedUiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AlarmDeletedUiTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        AlarmsFragment fragment = (AlarmsFragment) first;
        DiffResult state = (DiffResult) second;
        Snackbar snackbar = (Snackbar) third;
        if (fragment.isAdded()) {
            fragment.updateEmptyState(state.items);
            fragment.viewModel.items = state.items;
            fragment.viewModel.adPositions = state.changes;
            // indexRange holds the first removed position and the number of rows removed.
            fragment.adapter.notifyItemRangeRemoved(state.indexRange.first, state.indexRange.second);
            snackbar.show();
        }
        fragment.listUpdateLock.release();
    }
}
