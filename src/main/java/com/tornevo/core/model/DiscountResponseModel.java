/*
 * Carries a status, a message and the discount. Only the discount has a getter, while toString
 * shows the status and message.
 */
package com.tornevo.core.model;

public class DiscountResponseModel {
    private int status;
    private String message;
    private DiscountModel discount;

    public DiscountModel getDiscount() { return discount; }

    @Override
    public String toString() {
        return "DiscountResponseModel{status=" + status + ", message='" + message + "'}";
    }
}
