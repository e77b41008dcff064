/*
 * Holds one order id string; toString shows it quoted, as in RazorPayOrderModel{orderId='x'}.
 */
package com.tornevo.core.model;

public class RazorPayOrderModel {
    private String orderId;

    public String getOrderId() { return orderId; }

    @Override
    public String toString() {
        return "RazorPayOrderModel{orderId='" + orderId + "'}";
    }
}
