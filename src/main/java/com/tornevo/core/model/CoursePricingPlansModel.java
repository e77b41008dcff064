/*
 * Holds a pricing plan's id, name and price, with the price kept as text.
 */
package com.tornevo.core.model;

public class CoursePricingPlansModel {
    private String id;
    private String name;
    private String price;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getPrice() { return price; }
}
