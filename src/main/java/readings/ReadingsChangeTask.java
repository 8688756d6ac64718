package readings;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import java.util.List;

import diff.AdPosition;
import diff.DiffResult;
import diff.IndexedItem;
import diff.ListChangeType;
import ui.alarms.ClickListener;

/**
 * Runs after the task that changed the readings: rebuilds the list off the UI thread, then on it
 * swaps the list in, tells the adapter only the rows that changed and scrolls to them. A deleted
 * reading (the task's result) is offered back with an undo.
 */
public final class ReadingsChangeTask implements Continuation<Reading, Object>, Runnable {
    public final ReadingsFragment fragment;
    public final ListChangeType type;
    public Pair<List<IndexedItem>, List<AdPosition>> built;
    public Reading deleted;

    public ReadingsChangeTask(ReadingsFragment fragment, ListChangeType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public Object then(Task<Reading> task) {
        if (!fragment.isAdded()) return null;
        built = fragment.viewModel.buildItems(fragment.isAdsBlocked());
        if (type == ListChangeType.Delete && task.isSuccessful() && task.getResult() != null) {
            deleted = task.getResult();
        }
        fragment.requireActivity().runOnUiThread(this);
        return null;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.adapter == null) return;
        List<IndexedItem> oldItems = fragment.viewModel.items;
        List<IndexedItem> newItems = built.first;

        // The changed range is what lies between the unchanged start and the unchanged end.
        int start = 0;
        while (start < oldItems.size() && start < newItems.size() && oldItems.get(start).equals(newItems.get(start))) {
            ++start;
        }
        int end = 0;
        while (end < oldItems.size() - start && end < newItems.size() - start
                && oldItems.get(oldItems.size() - 1 - end).equals(newItems.get(newItems.size() - 1 - end))) {
            ++end;
        }
        int removed = oldItems.size() - start - end;
        int inserted = newItems.size() - start - end;

        DiffResult diff = new DiffResult(newItems, built.second);
        diff.indexRange = new Pair<>(start, inserted);
        fragment.viewModel.items = newItems;
        fragment.viewModel.adPositions = built.second;

        if (removed == 0 && inserted == 0) {
            // Equal rows may still differ in their tags.
            fragment.adapter.notifyDataSetChanged();
        } else if (removed == inserted) {
            fragment.adapter.notifyItemRangeChanged(start, inserted);
        } else {
            fragment.adapter.notifyItemRangeRemoved(start, removed);
            fragment.adapter.notifyItemRangeInserted(start, inserted);
        }
        fragment.updateEmptyState(newItems);
        if (inserted > 0) fragment.scrollToEntry(diff);

        if (deleted != null) {
            Snackbar.make(fragment.requireView(), R.string.reading_deleted, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo, new ClickListener(fragment, deleted, diff, 1))
                    .show();
        }
    }
}
