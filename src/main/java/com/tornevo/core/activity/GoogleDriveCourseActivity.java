/*
 * Shows the stored Google Drive course and pays for it through Razorpay. Both order callbacks lead
 * to openCheckout, which reads the order id saved under RAZORPAY_ORDER_ID. Razorpay then reports
 * back through onPaymentSuccess, which records the purchase, or through onPaymentError, which
 * reports a failed purchase. Both payment ViewModels come from this activity's ViewModelProvider,
 * so they live as long as the activity does.
 */
package com.tornevo.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.msstudy.guru.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.tornevo.core.model.GoogleDriveCourseModel;
import com.tornevo.core.model.OrderModel;
import com.tornevo.core.model.PurchaseType;

import org.json.JSONObject;

import app.callbacks.PaymentRepository;
import app.callbacks.RazorPayViewModel;
import app.course.ui.GoogleDriveCourseDetailFragment;
import app.ui.callback.CoursePaymentListener;
import app.ui.callback.LoadingCallback;
import app.ui.callback.RazorPayOrderListener;
import app.util.AppUtils;
import base.BaseActivity;
import logging.Logger;

/**
 * Shows the selected Google Drive course (SELECTED_GOOGLE_DRIVE_COURSE) and takes its payment:
 * the server's order opens Razorpay checkout; only a payment Razorpay reports as successful is
 * recorded as a purchase.
 */
public class GoogleDriveCourseActivity extends BaseActivity implements CoursePaymentListener, RazorPayOrderListener,
        PaymentResultListener, LoadingCallback {
    public RazorPayViewModel paymentViewModel;
    public PaymentRepository paymentRepository;
    public GoogleDriveCourseModel course;
    public String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_host);
        paymentViewModel = new ViewModelProvider(this).get(RazorPayViewModel.class);
        paymentRepository = new ViewModelProvider(this).get(PaymentRepository.class);
        // Gson returns null for the empty default, which covers a missing preference. The next
        // line then substitutes a blank model.
        course = new Gson().fromJson(AppUtils.getDefaultPrefs(this).getString("SELECTED_GOOGLE_DRIVE_COURSE", ""), GoogleDriveCourseModel.class);
        if (course == null) course = new GoogleDriveCourseModel();
        // Read once here. Both checkout and the purchase record use this name even when the order
        // carries another.
        courseName = course.getTitle();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.course_host_container, createFragment()).commit();
        }
    }

    /**
     * Protected, so a subclass can host a different detail fragment in the same container.
     */
    protected GoogleDriveCourseDetailFragment createFragment() {
        return new GoogleDriveCourseDetailFragment();
    }

    @Override
    public void onCourseOrderCreated(int courseId, int itemType, String itemId, String amount, Activity activity) {
        // Only the amount is used; the course id, item type and item id arguments are ignored.
        openCheckout(courseName, amount);
    }

    @Override
    public void onOrderCreated(OrderModel order) {
        openCheckout(order.getItemName(), order.getAmount());
    }

    /** Opens Razorpay checkout for the order stored under RAZORPAY_ORDER_ID. */
    public void openCheckout(String name, String amount) {
        // Any failure below, including a null or non-numeric amount, ends in a log line and a
        // toast, and checkout does not open.
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Buying a Course : " + name);
            // The order id must already be stored under this key by the order step. An empty id is
            // still sent.
            options.put("order_id", AppUtils.getDefaultPrefs(this).getString("RAZORPAY_ORDER_ID", ""));
            options.put("currency", "INR");
            // Razorpay takes the amount in paise. For example, "499.5" becomes 49950, and rounding
            // absorbs floating error such as 49949.99999.
            options.put("amount", Math.round(Double.parseDouble(amount) * 100));
            new Checkout().open(this, options);
        } catch (Exception e) {
            Logger.log("Error in starting Razorpay Checkout %s", e.getMessage());
            Toast.makeText(this, R.string.error_payment_init, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        Logger.log("Razorpay payment %s", paymentId);
        // Records the purchase with the course's own id. The last two zero arguments are passed as
        // is.
        paymentRepository.purchaseCourse(this, courseName, PurchaseType.Course.getKey(), course.getId(), 0, 0);
    }

    @Override
    public void onPaymentError(int code, String response) {
        Logger.log("Razorpay error %d %s", code, response);
        onPurchaseFailed();
    }
}
