// Stand-in for an entry of Play Billing's SKU details request: one SKU id.
package c2;

public class l_2 {
    private final String sku;

    public l_2(String sku) {
        this.sku = sku;
    }
}
