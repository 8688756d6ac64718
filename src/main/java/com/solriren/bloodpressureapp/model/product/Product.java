/*
 * Holds one product's url, title, description and image url as public strings.
 */
package com.solriren.bloodpressureapp.model.product;

public class Product {
    public String url;
    public String title;
    public String description;
    public String urlImage;
}
