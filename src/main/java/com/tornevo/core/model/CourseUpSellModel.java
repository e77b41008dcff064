/*
 * Holds an up-sell offer's id, title and discounted price, with the price kept as text.
 */
package com.tornevo.core.model;

public class CourseUpSellModel {
    private String id;
    private String title;
    private String discountPrice;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDiscountPrice() { return discountPrice; }
}
