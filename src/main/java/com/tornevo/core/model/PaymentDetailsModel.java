/*
 * Pairs a price string with a thumbnail. Both are set once in the constructor, and no setter
 * changes them afterwards.
 */
package com.tornevo.core.model;

public class PaymentDetailsModel {
    private String priceKicker;
    private String thumbnail;

    public PaymentDetailsModel(String priceKicker, String thumbnail) {
        this.priceKicker = priceKicker;
        this.thumbnail = thumbnail;
    }

    public String getPriceKicker() { return priceKicker; }

    public String getThumbnail() { return thumbnail; }
}
