/*
 * Groups a list of products under a single name, both as public fields.
 */
package com.solriren.bloodpressureapp.model.product;

import java.util.List;

public class ProductType {
    public String name;
    public List<Product> products;
}
