/*
 * Stores the order id from a Razorpay order-creation reply and then tells the listener that the
 * given order is ready. The id is committed before onOrderCreated, so code run by the listener
 * reads the new RAZORPAY_ORDER_ID. Unsuccessful replies neither store anything nor notify.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.ui.callback.RazorPayOrderListener;
import com.tornevo.core.model.OrderModel;
import com.tornevo.core.model.RazorPayOrderModel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RazorPayOrderCallback2 implements Callback<RazorPayOrderModel> {

    public final RazorPayViewModel viewModel;
    public final RazorPayOrderListener listener;
    public final OrderModel order;

    public RazorPayOrderCallback2(RazorPayViewModel viewModel, RazorPayOrderListener listener, OrderModel order) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        if (response.isSuccessful()) {
            SharedPreferences.Editor editor = viewModel.editor;
            RazorPayOrderModel razorPayOrderModel = response.body();
            // A successful reply without a body throws NullPointerException here, before anything
            // is stored.
            Intrinsics.checkNotNull(razorPayOrderModel);
            editor.putString("RAZORPAY_ORDER_ID", razorPayOrderModel.getOrderId());
            viewModel.editor.commit();
            listener.onOrderCreated(order);
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        // Transport failures go to ErrorReporter with a long toast duration, and the listener is
        // not notified.
        ErrorReporter.report(t, viewModel.application, Toast.LENGTH_LONG);
    }
}
