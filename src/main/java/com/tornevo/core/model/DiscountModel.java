/*
 * Holds a coupon's code, its percentage off as text, and its message.
 */
package com.tornevo.core.model;

public class DiscountModel {
    private String couponCode;
    private String percentOff;
    private String couponMessage;

    public String getCouponCode() { return couponCode; }

    public String getPercentOff() { return percentOff; }

    public String getCouponMessage() { return couponMessage; }
}
