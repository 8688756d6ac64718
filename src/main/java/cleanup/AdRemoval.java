package cleanup;

import androidx.core.util.Pair;

import diff.AdPosition;
import ui.alarms.AlarmAdapter;

/**
 * Runs on the executor when no ad could be loaded for an alarm-list slot (kind 1). The slot is
 * marked failed (5), so no poll picks it again, and the slot poll goes on.
 */
public final class AdRemoval implements Runnable {
    public final int kind;
    public final Object target;
    public final Pair<AdPosition, Integer> slot;

    public AdRemoval(Object target, Pair<AdPosition, Integer> slot, int kind) {
        this.kind = kind;
        this.target = target;
        this.slot = slot;
    }

    @Override
    public final void run() {
        slot.first.state = 5;
        ((AlarmAdapter) target).pollAdSlots();
    }
}
