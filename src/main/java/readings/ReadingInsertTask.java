package readings;

import androidx.core.util.Pair;

import diff.AdPosition;
import diff.IndexedItem;

/**
 * Adds a filled ad row to the list on the UI thread, after applyLoadedReading has already shifted
 * the later ad positions.
 */
public final class ReadingInsertTask implements Runnable {
    public final ReadingsAdapter adapter;
    public final Pair<AdPosition, Integer> pendingItem;


    @Override public void run() {
        adapter.viewModel.items.add(pendingItem.first.position, new IndexedItem(pendingItem.first, 4));
        adapter.notifyItemRangeInserted(pendingItem.first.position, 1);
        // Releases the sessionTracker hold taken before applyLoadedReading was called.
        adapter.fragment.sessionTracker.release();
    }

    public ReadingInsertTask(ReadingsAdapter adapter, Pair<AdPosition, Integer> pendingItem) {
        this.adapter = adapter;
        this.pendingItem = pendingItem;
    }
}
