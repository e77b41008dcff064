/*
 * Retrofit callback for creating a live-class order: on success it stores the returned order id
 * under RAZORPAY_ORDER_ID. It then calls onLiveClassUpdated with the course, price plan, item and
 * amount it was built with, so checkout can use that stored id.
 */
package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.RazorPayOrderModel;

import app.ui.callback.LiveClassCallback;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The live-class order the server created: its id is stored (RAZORPAY_ORDER_ID), then the screen goes on to checkout. */
public class LiveClassOrderCallback implements Callback<RazorPayOrderModel> {
    public final PaymentRepository repository;
    public final LiveClassCallback listener;
    public final int courseId;
    public final int pricePlanId;
    public final String itemId;
    public final String amount;

    public LiveClassOrderCallback(PaymentRepository repository, LiveClassCallback listener, int courseId, int pricePlanId, String itemId, String amount) {
        this.repository = repository;
        this.listener = listener;
        this.courseId = courseId;
        this.pricePlanId = pricePlanId;
        this.itemId = itemId;
        this.amount = amount;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        Logger.log("createLiveClassOrder onResponse " + response.code());
        // Unsuccessful or bodiless replies stop after the log line, so nothing is stored and the
        // listener is not called.
        if (response.isSuccessful() && response.body() != null) {
            repository.editor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
            // commit() writes synchronously, so the new order id is saved before the listener
            // starts checkout.
            repository.editor.commit();
            listener.onLiveClassUpdated(courseId, pricePlanId, itemId, amount);
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        // Transport failures become a long toast on the application context: the no-connection
        // message for an IOException, a general error otherwise.
        ErrorReporter.report(t, repository.application, Toast.LENGTH_LONG);
    }
}
