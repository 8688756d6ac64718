package updates;

import androidx.core.util.Pair;

import diff.AdPosition;
import nativead.Advertisement;
import ui.alarms.AlarmAdapter;

/**
 * Runs on the executor after an ad for an alarm-list slot has loaded (kind 2). While the list is
 * still attached the ad is put into its slot, then the slot poll goes on.
 */
public final class AdInsertion implements Runnable {
    public final int kind;
    public final Object target;
    public final Pair<AdPosition, Integer> slot;
    public final Advertisement ad;

    public AdInsertion(Object target, Pair<AdPosition, Integer> slot, Advertisement ad, int kind) {
        this.kind = kind;
        this.target = target;
        this.slot = slot;
        this.ad = ad;
    }

    @Override
    public final void run() {
        AlarmAdapter adapter = (AlarmAdapter) target;
        // A detached list (no layout manager) takes no more ads.
        if (adapter.layoutManager != null) {
            // Released by ItemsUpdater once the row is in the list.
            adapter.fragment.listUpdateLock.acquire();
            adapter.applyLoadedAd(ad, slot);
            adapter.pollAdSlots();
        }
    }
}
