package app.support;

import diff.DiffResult;
import ui.alarms.AlarmsFragment;

/**
 * Posted to the UI thread by AlarmListUpdater after an alarm was edited (kind 1): the list takes
 * the copy with the replaced alarm and redraws the changed row.
 */
public final class AlarmEditedUiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public AlarmEditedUiTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        AlarmsFragment fragment = (AlarmsFragment) first;
        DiffResult state = (DiffResult) second;
        if (fragment.isAdded()) {
            fragment.viewModel.items = state.items;
            fragment.viewModel.adPositions = state.changes;
            fragment.adapter.notifyItemRangeChanged(state.indexRange.first, state.indexRange.second);
        }
        // Released even when the fragment is detached, like RefreshAlarmsTask.
        fragment.listUpdateLock.release();
    }
}
