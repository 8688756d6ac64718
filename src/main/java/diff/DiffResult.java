/*
 * Bundles a diff's item list with its list of ad position changes; indexRange starts as the pair
 * (0, 0).
 */
package diff;

import android.util.Pair;

import java.util.List;

public class DiffResult {
    public List<AdPosition> changes;
    public Pair<Integer, Integer> indexRange;
    public List<IndexedItem> items;

    public DiffResult(List<IndexedItem> list, List<AdPosition> list2) {
        Integer zero = 0;
        this.indexRange = new Pair<>(zero, zero);
        this.items = list;
        this.changes = list2;
    }
}
