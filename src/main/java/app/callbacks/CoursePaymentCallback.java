/*
 * Handles the reply to a course payment-initiation request and decides how the purchase goes on.
 * On a successful reply it shows the initiated toast and then branches on mode. Mode 0 blanks
 * RAZORPAY_ORDER_ID on the shared editor and enqueues a course order request, whose reply goes to
 * CourseOrderCallback with the same listener, course, type, item and amount. Mode 1 hands control
 * to the GoogleDriveCourseActivity's payment view model. An unsuccessful reply or a transport
 * failure only shows a failure toast, and all server and preference access goes through the shared
 * PaymentRepository.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import helpers.ToastUtils;
import app.ui.callback.CoursePaymentListener;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.model.PaymentResponse;
import com.msstudy.guru.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursePaymentCallback implements Callback<PaymentResponse> {
    public final int courseId;
    public final Activity activity;
    public final String amount;
    public final CoursePaymentListener listener;
    public final int type, mode;
    public final PaymentRepository repository;
    public final int quantity, quantityExtra;
    public final String itemId;

    public CoursePaymentCallback(PaymentRepository repository, int type, int mode, CoursePaymentListener listener, int courseId, String itemId, String amount, Activity activity, int quantity, int quantityExtra) {
        this.repository = repository;
        this.type = type;
        this.mode = mode;
        this.listener = listener;
        this.courseId = courseId;
        this.itemId = itemId;
        this.amount = amount;
        this.activity = activity;
        this.quantity = quantity;
        this.quantityExtra = quantityExtra;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        if (response.isSuccessful()) {
            logging.Logger.log("Item Type: %s", this.type);
            ToastUtils.show(repository.application, R.string.transaction_initiated, repository.application, Toast.LENGTH_LONG);
            // Modes other than 0 and 1 stop after the toast. For mode 0 the coupon code comes from
            // the saved discount, or is empty without one. The quantities are sent as strings, and
            // the price plan id falls back to "-1" when COURSE_SELECTED_PRICE_PLAN_ID is unset.
            if (mode == 0) {
                logging.Logger.log("createRazorPayOrder Amount : %s", amount);
                repository.editor.putString("RAZORPAY_ORDER_ID", "");
                repository.apiService.createCourseOrder(repository.userSession.getUserId(), courseId, type,
                        repository.getSavedDiscount() != null ? repository.getSavedDiscount().getCouponCode() : "",
                        String.valueOf(quantity), String.valueOf(quantityExtra), "", "", "",
                        repository.preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new CourseOrderCallback(repository, listener, courseId, type, itemId, amount, activity));
            } else if (mode == 1) {
                // Mode 1 needs the listener to be a GoogleDriveCourseActivity, because this cast
                // throws ClassCastException for any other listener. The activity then serves as
                // both the context and the callback for startPayment.
                GoogleDriveCourseActivity googleDriveCourseActivity = (GoogleDriveCourseActivity) listener;
                googleDriveCourseActivity.paymentViewModel.startPayment(googleDriveCourseActivity, googleDriveCourseActivity, amount, courseId, googleDriveCourseActivity.courseName, 0, 0, 0);
            }
        } else
        Toast.makeText(repository.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
      Toast.makeText(repository.application, "Transaction Initiation Failed", Toast.LENGTH_LONG).show();
      logging.Logger.log("onFailure : callPaymentApi");
    }
}
