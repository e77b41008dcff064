package com.tornevo.core.model;

/** An order handed back to the listener once its Razorpay order exists. */
public class OrderModel {
    private int itemId;
    private String itemName;
    private String amount;

    public OrderModel(int itemId, String itemName, String amount) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.amount = amount;
    }

    public int getItemId() { return itemId; }

    public String getItemName() { return itemName; }

    public String getAmount() { return amount; }
}
