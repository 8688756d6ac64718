// Stand-in for the iterator over Play Billing's immutable product details list.
package billingutil;

import com.android.billingclient.api.c_2;

import java.util.Iterator;

public class ProductDetailsIterator implements Iterator<c_2> {
    private final Iterator<c_2> items;

    ProductDetailsIterator(Iterator<c_2> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public c_2 next() {
        return items.next();
    }
}
