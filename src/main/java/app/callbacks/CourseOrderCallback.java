/*
 * Handles the reply to creating a course's Razorpay order. On success it saves the order id
 * through the repository's preferences editor. It then tells the listener to go on to checkout,
 * passing the course, type, item and amount captured at construction. A non-2xx reply is only
 * logged, so the listener hears nothing in that case.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.tornevo.core.model.RazorPayOrderModel;

import app.ui.callback.CoursePaymentListener;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The course order the server created: its id is stored (RAZORPAY_ORDER_ID), then checkout opens. */
public class CourseOrderCallback implements Callback<RazorPayOrderModel> {
    public final PaymentRepository repository;
    public final CoursePaymentListener listener;
    public final int courseId;
    public final int type;
    public final String itemId;
    public final String amount;
    public final Activity activity;

    public CourseOrderCallback(PaymentRepository repository, CoursePaymentListener listener, int courseId, int type, String itemId, String amount, Activity activity) {
        this.repository = repository;
        this.listener = listener;
        this.courseId = courseId;
        this.type = type;
        this.itemId = itemId;
        this.amount = amount;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        Logger.log("createCourseOrder onResponse " + response.code());
        if (response.isSuccessful() && response.body() != null) {
            repository.editor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
            // commit writes synchronously, so RAZORPAY_ORDER_ID is stored before
            // onCourseOrderCreated runs.
            repository.editor.commit();
            listener.onCourseOrderCreated(courseId, type, itemId, amount, activity);
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        // Transport failures go to ErrorReporter with the application context. Nothing is passed
        // to the listener.
        ErrorReporter.report(t, repository.application, Toast.LENGTH_LONG);
    }
}
