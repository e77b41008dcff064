package app.callbacks;

import com.tornevo.core.model.PaymentResponse;

public class PaymentCallback implements tk.b_2<PaymentResponse> {
    public final HomeViewModel viewModel;

    public PaymentCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(tk.a_2<PaymentResponse> call, tk.p_2<PaymentResponse> response) {
        // Runs on any response, success or not. It resets the selected plan id to -1 and removes
        // the stored last purchase.
        xk.a_2.a("onResponse : callPaymentApi");
        viewModel.prefsEditor.putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1");
        viewModel.prefsEditor.putString("LAST_PURCHASE_MODEL", null);
        viewModel.prefsEditor.commit();
    }

    @Override
    public void b(tk.a_2<PaymentResponse> call, Throwable t) {
        xk.a_2.a("onFailure : callPaymentApi");
    }
}
