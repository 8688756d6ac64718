/*
 * Applies a computed list change on the UI thread. It stores the new items and ad positions in the
 * view model, notifies the adapter of the inserted range, scrolls to that range when needed, and
 * queues the next tip.
 */
package ui.alarms;

import com.solriren.bloodpressureapp.core.App;

import diff.DiffResult;

public final class RefreshAlarmsTask implements Runnable {

    public final DiffResult state;
    public final AlarmsFragment fragment;

    @Override
    public final void run() {

        if (fragment.isAdded()) {
            fragment.updateEmptyState(state.items);
            fragment.viewModel.items = state.items;
            fragment.viewModel.adPositions = state.changes;

            // The pair holds a start position and an item count, as notifyItemRangeInserted
            // expects.
            fragment.adapter.notifyItemRangeInserted(state.indexRange.first.intValue(), state.indexRange.second.intValue());
            // With rows 3 to 8 visible, an insert at 10 scrolls to 10 and an insert at 5 does not
            // scroll. A start of 0 always scrolls.
            if (state.indexRange.first.intValue() == 0
                    || fragment.layoutManager.findFirstVisibleItemPosition() > state.indexRange.first.intValue()
                    || fragment.layoutManager.findLastVisibleItemPosition() < state.indexRange.first.intValue()) {
                fragment.recyclerView.scrollToPosition(state.indexRange.first.intValue());
            }

            fragment.scheduleTip(App.tipAlarmsStep, 500);
        }

        // The lock is released outside the isAdded check, so it is freed whether or not the list
        // was updated.
        fragment.listUpdateLock.release();
    }

    public RefreshAlarmsTask(AlarmsFragment fragment, DiffResult state) {
        this.fragment = fragment;
        this.state = state;
    }
}
