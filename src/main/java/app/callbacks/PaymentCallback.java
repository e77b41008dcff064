/*
 * Once the payment call gets any HTTP response, whatever its status, this resets the selected
 * price plan id to "-1" and removes the stored last purchase; a network failure only logs.
 */
package app.callbacks;

import com.tornevo.core.model.PaymentResponse;

public class PaymentCallback implements retrofit2.Callback<PaymentResponse> {
    public final HomeViewModel viewModel;

    public PaymentCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(retrofit2.Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
        logging.Logger.log("onResponse : callPaymentApi");
        viewModel.prefsEditor.putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1");
        // Passing null to putString removes the key from the preferences.
        viewModel.prefsEditor.putString("LAST_PURCHASE_MODEL", null);
        viewModel.prefsEditor.commit();
    }

    @Override
    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
        logging.Logger.log("onFailure : callPaymentApi");
    }
}
