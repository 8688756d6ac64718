package diff;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndexedItem {
    public Object item;
    public int kind;

    public IndexedItem(Object obj, int kind) {
        this.kind = kind;
        this.item = obj;
    }

    /**
     * Every wrapped item gets the same kind. The result is a new list, and empty input gives an
     * empty list.
     */
    public static List wrapItems(List list, int kind) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new IndexedItem(it.next(), kind));
        }
        return arrayList;
    }

    /**
     * Equal when kind and item match. A null item equals only another null item.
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
            if (this.kind != indexedItem.kind || indexedItem.item != null) {
                return false;
            }
            return true;
        } else if (this.kind != indexedItem.kind || !this.item.equals(indexedItem.item)) {
            return false;
        } else {
            return true;
        }
    }
}
