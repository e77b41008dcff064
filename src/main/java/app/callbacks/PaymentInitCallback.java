/*
 * Handles the reply to a live-class payment-initiation request. On success with mode 0 it enqueues
 * a live-class order, whose reply goes to LiveClassOrderCallback with the same listener, course,
 * plan, item and amount. With mode 1 it passes the course, amount, activity id and quantity to the
 * activity listener's onProgress, so mode 1 needs a non-null activityListener. All server and
 * preference access goes through the shared PaymentRepository.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import helpers.ToastUtils;
import app.ui.callback.BaseCallback;
import app.ui.callback.LiveClassCallback;
import com.tornevo.core.model.PaymentResponse;
import com.msstudy.guru.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentInitCallback implements Callback<PaymentResponse> {
    /**
     * Sent as a string with the order in mode 0, and passed to onProgress in mode 1.
     */
    public final int activityId;
    public final BaseCallback activityListener;
    public final String amount;
    public final int courseId;
    public final int quantity;
    public final LiveClassCallback listener;
    public final int mode;
    /**
     * Sent as the order's price plan argument, while the stored COURSE_SELECTED_PRICE_PLAN_ID is
     * sent separately as the last argument.
     */
    public final int pricePlanId;
    public final PaymentRepository repository;
    public final String itemId;


    public PaymentInitCallback(PaymentRepository repository, int mode, LiveClassCallback listener, int courseId, int pricePlanId, String itemId, String amount, Activity activity, int activityId, int quantity, BaseCallback activityListener) {
        this.repository = repository;
        this.mode = mode;
        this.listener = listener;
        this.courseId = courseId;
        this.pricePlanId = pricePlanId;
        this.itemId = itemId;
        this.amount = amount;
        this.activityId = activityId;
        this.quantity = quantity;
        this.activityListener = activityListener;

    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // Both modes run only when response.isSuccessful() holds. Otherwise, and on the Throwable path, the
        // user sees the same failure toast and nothing more is sent. A mode other than 0 or 1 does
        // nothing after the success toast.
        if (response.isSuccessful()) {
            ToastUtils.show(repository.application, R.string.transaction_initiated, repository.application, Toast.LENGTH_LONG);
            // mode 0 creates a Razorpay order, mode 1 hands the payment back to the caller
            if (mode == 0) {
                logging.Logger.log("createRazorPayOrder Amount : %s", amount);
                // The stored order id is blanked before a new order is requested. This line only
                // stages the change on the shared editor.
                repository.editor.putString("RAZORPAY_ORDER_ID", "");
                // Logs the same user, course, plan and coupon values that the order request below
                // sends.
                logging.Logger.log("V2: %s, %s, %s, %s", repository.userSession.getUserId(), courseId, pricePlanId,
                        repository.getSavedDiscount() == null ? "" : repository.getSavedDiscount().getCouponCode());
                // Argument order: user, course, price plan, coupon code (empty without a saved
                // discount), activity id, quantity, the fixed "1", then the stored price plan id
                // with "-1" as its default.
                repository.apiService.createLiveClassOrder(repository.userSession.getUserId(), courseId, pricePlanId,
                        repository.getSavedDiscount() != null ? repository.getSavedDiscount().getCouponCode() : "",
                        String.valueOf(activityId), String.valueOf(quantity), "1",
                        repository.preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new LiveClassOrderCallback(repository, listener, courseId, pricePlanId, itemId, amount));
            } else if (mode == 1)
                activityListener.onProgress(courseId, amount, 0, activityId, quantity);
        } else
            Toast.makeText(repository.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // A transport failure shows the same toast as an unsuccessful reply and is logged, with no
        // retry.
        Toast.makeText(repository.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
        logging.Logger.log("onFailure : callPaymentApi");
    }
}
