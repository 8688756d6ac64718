// Stand-in for Play Billing's immutable list of product details (BillingFlowParams' products).
package billingutil;

import com.android.billingclient.api.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the given list once, so the caller's later changes never show here.
 */
public class ProductDetailsList {
    private final List<c_2> items;

    public ProductDetailsList(List<c_2> items) {
        this.items = new ArrayList<>(items);
    }

    public ProductDetailsIterator iterator() {
        return new ProductDetailsIterator(items.iterator());
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public c_2 get(int index) {
        return items.get(index);
    }
}
