package readings;

import androidx.core.util.Pair;

import diff.AdPosition;
import diff.IndexedItem;

/**
 * Adds a filled ad row to the list on the UI thread, after applyLoadedAd has already shifted
 * the later ad positions.
 */
public final class AdRowInsertTask implements Runnable {
    public final ReadingsAdapter adapter;
    public final Pair<AdPosition, Integer> pendingItem;


    @Override public void run() {
        adapter.viewModel.items.add(pendingItem.first.position, new IndexedItem(pendingItem.first, 4));
        adapter.notifyItemRangeInserted(pendingItem.first.position, 1);
        // Releases the listUpdateLock hold taken before applyLoadedAd was called.
        adapter.fragment.listUpdateLock.release();
    }

    public AdRowInsertTask(ReadingsAdapter adapter, Pair<AdPosition, Integer> pendingItem) {
        this.adapter = adapter;
        this.pendingItem = pendingItem;
    }
}
