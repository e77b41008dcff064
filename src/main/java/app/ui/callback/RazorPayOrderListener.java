package app.ui.callback;

import com.tornevo.core.model.OrderModel;

/** Hears that the server created a Razorpay order (its id is stored under RAZORPAY_ORDER_ID). */
public interface RazorPayOrderListener {
    void onOrderCreated(OrderModel order);
}
