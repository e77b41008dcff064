/*
 * Store product record that implements Serializable, so it can pass through Java object
 * serialization. All nine fields are strings read through getters.
 */
package com.tornevo.core.model;

import java.io.Serializable;

public class ProductDataItem implements Serializable {
    private String id;
    private String title;
    private String description;
    private String image;
    /**
     * The prices are kept as three separate strings; nothing here adds shipping to the base price
     * or parses any of them.
     */
    private String price;
    private String priceWithoutShipping;
    private String shippingPrice;
    private String sizes;
    private String colors;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getImage() { return image; }

    public String getPrice() { return price; }

    public String getPriceWithoutShipping() { return priceWithoutShipping; }

    public String getShippingPrice() { return shippingPrice; }

    public String getSizes() { return sizes; }

    public String getColors() { return colors; }
}
