package readings;

import diff.AdPosition;
import diff.IndexedItem;
import pairs.IndexedPair;

/**
 * Adds a filled ad row to the list on the UI thread, after applyLoadedReading has already shifted
 * the later ad positions.
 */
public final class ReadingInsertTask implements Runnable {
    public final ReadingsAdapter adapter;
    public final IndexedPair<AdPosition, Integer> pendingItem;


    @Override public void run() {
        adapter.viewModel.items.add(pendingItem.first.position, new IndexedItem(pendingItem.first, 4));
        adapter.a.e(pendingItem.first.position, 1);
        // Releases the sessionTracker hold taken before applyLoadedReading was called.
        adapter.fragment.sessionTracker.release();
    }

    public ReadingInsertTask(ReadingsAdapter adapter, IndexedPair<AdPosition, Integer> pendingItem) {
        this.adapter = adapter;
        this.pendingItem = pendingItem;
    }
}
