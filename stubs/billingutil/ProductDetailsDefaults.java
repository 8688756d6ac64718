// Stand-in for Play Billing's default (empty) product details list.
package billingutil;

import java.util.Collections;

public class ProductDetailsDefaults {
    public static final ProductDetailsList DEFAULT_LIST = new ProductDetailsList(Collections.emptyList());
}
