/*
 * Only a 2xx reply whose body status is 200 counts as success. On success the view model's last
 * purchase is cleared, then the server's message goes to LiveClassCallback. An HTTP error, a
 * missing body, a body status other than 200 and a transport failure all end in the same long
 * transaction_initiation_failed toast, shown with the application context.
 */
package app.callbacks;

import android.widget.Toast;

import com.msstudy.guru.R;
import com.tornevo.core.model.PaymentResponse;

import app.ui.callback.LiveClassCallback;
import helpers.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to recording a coupon purchase of study material or a live class: the server's message goes
 * to the screen; a refused or failed purchase shows the failure toast.
 */
public class CoursePurchaseCallback implements Callback<PaymentResponse> {
    public final StudyMaterialViewModel viewModel;
    public final LiveClassCallback callback;
    public final int price;
    public final int itemId;
    public final String type;
    public final String title;

    public CoursePurchaseCallback(StudyMaterialViewModel viewModel, LiveClassCallback callback, int price, int itemId, String type, String title) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.price = price;
        this.itemId = itemId;
        this.type = type;
        this.title = title;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
            // clearLastPurchase is called only on this path. Every failure path leaves the view
            // model's stored purchase as it was.
            viewModel.clearLastPurchase();
            callback.showLiveClassMessage(response.body().getMessage());
        } else {
            ToastUtils.show(viewModel.application, R.string.transaction_initiation_failed, viewModel.application, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        ToastUtils.show(viewModel.application, R.string.transaction_initiation_failed, viewModel.application, Toast.LENGTH_LONG);
    }
}
