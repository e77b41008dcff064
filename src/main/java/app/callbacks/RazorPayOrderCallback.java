/*
 * Creates a Razorpay order for a combo item: a successful reply saves the order id in the
 * handler's preferences and launches the payment screen with the item, amount and plan details
 * captured at construction.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.tornevo.core.model.RazorPayOrderModel;

import app.ui.callback.ActivityLaunchCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger;

public class RazorPayOrderCallback implements Callback<RazorPayOrderModel> {
    public final int itemId;
    public final String itemName;
    public final Activity activity;
    public final int amount;
    public final int planId;
    public final ActivityLaunchCallback listener;
    public final ComboViewModel handler;

    public RazorPayOrderCallback(ComboViewModel handler, ActivityLaunchCallback listener, int itemId, String itemName, Activity activity, int amount, int planId) {
        this.handler = handler;
        this.listener = listener;
        this.itemId = itemId;
        this.itemName = itemName;
        this.activity = activity;
        this.amount = amount;
        this.planId = planId;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse " + response.raw().code());
        if (response.isSuccessful()) {
            Logger.log("Body : " + response.body().toString());
            // commit is synchronous, so the order id is already stored when launchActivity starts
            // the next screen.
            handler.editor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
            handler.editor.commit();

            // Item type 4 and the label "Combo" are fixed here; an unsuccessful reply launches
            // nothing.
            listener.launchActivity(itemId, 4, "Combo", itemName, activity, amount, planId);
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log("createRazorPayOrder onFailure " + t);
        // Network failures go to ErrorReporter with the handler's application context.
        ErrorReporter.report(t, handler.application, Toast.LENGTH_LONG);
    }
}
