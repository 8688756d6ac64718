/*
 * Wraps a list of product types in one object with a single public field.
 */
package com.solriren.bloodpressureapp.model.product;

import java.util.List;

public class ProductTypeList {
    public List<ProductType> productTypes;
}
