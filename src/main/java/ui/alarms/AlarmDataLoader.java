/*
 * Runnable for App.executor whose kind picks the job: kind 0 runs pollAdSlots on an AlarmAdapter.
 * Any other kind builds a ReadingsFragment's items and ad positions off the UI thread and posts
 * them through ItemsUpdater with code 3.
 */
package ui.alarms;

import android.util.Pair;

import java.util.List;

import diff.AdPosition;
import diff.IndexedItem;
import readings.ReadingsFragment;
import updates.ItemsUpdater;

public final class AlarmDataLoader implements Runnable {
    public final int kind;
    public final Object target;

    public AlarmDataLoader(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: ((AlarmAdapter) target).pollAdSlots(); break;
            default: {
            ReadingsFragment f = (ReadingsFragment) target;
            Pair<List<IndexedItem>, List<AdPosition>> data = f.viewModel.buildItems(f.isAdsBlocked());
            f.requireActivity().runOnUiThread(new ItemsUpdater(f, data, 3));
            break;
        }}
    }
}
