package diff;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndexedItem {
    public Object item;
    public int index;

    public IndexedItem(Object obj, int index) {
        this.index = index;
        this.item = obj;
    }

    /**
     * Every wrapped item gets the same index. The result is a new list, and empty input gives an
     * empty list.
     */
    public static List wrapItems(List list, int index) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new IndexedItem(it.next(), index));
        }
        return arrayList;
    }

    /**
     * Equal when index and item match. A null item equals only another null item.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IndexedItem.class != obj.getClass()) {
            return false;
        }
        IndexedItem indexedItem = (IndexedItem) obj;
        if (this.item == null) {
            if (this.index != indexedItem.index || indexedItem.item != null) {
                return false;
            }
            return true;
        } else if (this.index != indexedItem.index || !this.item.equals(indexedItem.item)) {
            return false;
        } else {
            return true;
        }
    }
}
