/*
 * Asks the backend to create a Razorpay order for one item for the signed-in user. The reply goes
 * to RazorPayOrderCallback2 together with the listener and an OrderModel of the item id, name and
 * amount built beforehand.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;

import com.tornevo.core.model.OrderModel;

import app.ui.callback.RazorPayOrderListener;

/** Starts a Razorpay payment: asks the server for the order, which RazorPayOrderCallback2 stores. */
public class RazorPayViewModel extends BaseViewModel {

    public RazorPayViewModel(Application application) {
        super(application);
    }

    public void startPayment(Activity activity, RazorPayOrderListener listener, String amount, int itemId, String itemName,
                             int itemType, int quantity, int planId) {
        OrderModel order = new OrderModel(itemId, itemName, amount);
        // quantity and planId are sent as their decimal text, so a quantity of 2 goes out as "2".
        apiService.createRazorPayOrder(userSession.getUserId(), itemId, itemType, amount, String.valueOf(quantity), String.valueOf(planId))
                .enqueue(new RazorPayOrderCallback2(this, listener, order));
    }
}
