package app.callbacks;

import android.content.SharedPreferences;

import app.ui.callback.RazorPayOrderListener;
import com.tornevo.core.model.OrderModel;
import com.tornevo.core.model.RazorPayOrderModel;
import l4.d_2;
import tk.a_2;
import tk.b_2;
import tk.p_2;

/**
 * Stores the id of a newly created order, then tells the listener.
 */
public final class RazorPayOrderCallback2 implements b_2<RazorPayOrderModel> {

    public final RazorPayViewModel viewModel;
    public final RazorPayOrderListener listener;
    public final OrderModel order;

    public RazorPayOrderCallback2(RazorPayViewModel viewModel, RazorPayOrderListener listener, OrderModel order) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void a(a_2<RazorPayOrderModel> call, p_2<RazorPayOrderModel> response) {
        // A failed response is not reported here; only the Throwable path shows an error.
        if (ResponseChecker.isSuccessful(call, "call", response, "response")) {
            SharedPreferences.Editor editor = viewModel.editor;
            RazorPayOrderModel razorPayOrderModel = response.b;
            d_2.l(razorPayOrderModel);
            // The commit comes before onOrderCreated, so the listener can read RAZORPAY_ORDER_ID.
            // The listener gets the OrderModel given at construction, not the response.
            editor.putString("RAZORPAY_ORDER_ID", razorPayOrderModel.getOrderId());
            viewModel.editor.commit();
            listener.onOrderCreated(order);
        }
    }

    @Override
    public void b(a_2<RazorPayOrderModel> call, Throwable t) {
        ErrorReporter.show(t, viewModel.application, 1);
    }
}
