package updates;

import android.util.Pair;

import java.util.List;

import diff.AdPosition;
import diff.IndexedItem;
import readings.ReadingsFragment;
import ui.alarms.AlarmAdapter;

/**
 * Posted to the UI thread. Kind 1 puts a filled ad slot into the alarm list as a row: target is
 * the AlarmAdapter, payload the slot paired with its index; the hold on the fragment's
 * listUpdateLock taken before applyLoadedAd is released. Kind 3 hands the built readings list
 * to the ReadingsFragment.
 */
public final class ItemsUpdater implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemsUpdater(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AlarmAdapter adapter = (AlarmAdapter) target;
                androidx.core.util.Pair<AdPosition, Integer> slot = (androidx.core.util.Pair<AdPosition, Integer>) payload;
                adapter.manager.items.add(slot.first.position, new IndexedItem(slot.first, 4));
                adapter.notifyItemInserted(slot.first.position);
                adapter.fragment.listUpdateLock.release();
                break;
            }
            default:
                ((ReadingsFragment) target).onReadingsLoaded((Pair<List<IndexedItem>, List<AdPosition>>) payload);
                break;
        }
    }
}
