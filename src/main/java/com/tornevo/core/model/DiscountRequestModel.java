/*
 * Holds a coupon request. The code, item type and item id are set at construction, while the user
 * id is filled only by setUserId, so it stays null until that call.
 */
package com.tornevo.core.model;

public class DiscountRequestModel {
    private String couponCode;
    private String userId;
    private String itemType;
    private String itemId;

    public DiscountRequestModel(String couponCode, String itemType, String itemId) {
        this.couponCode = couponCode;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public void setUserId(String userId) { this.userId = userId; }

    public String getCouponCode() { return couponCode; }

    public String getUserId() { return userId; }

    public String getItemType() { return itemType; }

    public String getItemId() { return itemId; }

    /**
     * Prints all four fields, so an unset user id shows as null.
     */
    @Override
    public String toString() {
        return "DiscountRequestModel{couponCode='" + couponCode + "', userId='" + userId + "', itemType='" + itemType + "', itemId='" + itemId + "'}";
    }
}
