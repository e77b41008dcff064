package com.tornevo.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.utils.PaymentHelper;

import org.json.JSONObject;

import app.callbacks.CoursePaymentCallback;
import app.callbacks.PaymentRepository;
import app.course.ui.VideoCourseDetailFragment;
import app.ui.callback.CoursePaymentListener;
import app.ui.callback.LoadingCallback;
import app.util.AppUtils;
import base.BaseActivity;
import logging.Logger;

/**
 * Hosts a course's detail page (the course saved as SELECTED_COURSE; with the extra live_class, its unpaid
 * YouTube live class) and takes its payment: the
 * purchase is initiated and an order created on the server, then Razorpay checkout opens; only a
 * payment that Razorpay reports as successful is recorded.
 */
public class CourseExploreActivity extends BaseActivity implements CoursePaymentListener, PaymentResultListener, LoadingCallback {
    public PaymentRepository paymentRepository;
    /** Set by a PaymentHelper whose checkout this activity opened; it records that payment. */
    public PaymentHelper paymentHelper;
    public int courseId;
    public String courseName;
    public int purchaseMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentRepository = new ViewModelProvider(this).get(PaymentRepository.class);
        showContent(savedInstanceState);
    }

    /** The course's detail page, or its live class. */
    protected void showContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_host);
        if (savedInstanceState == null) {
            // From the menu's live class: the course last opened as an unpaid YouTube live class, with its buy button.
            androidx.fragment.app.Fragment fragment = getIntent().getBooleanExtra("live_class", false) ? new FragmentLiveClassYoutubeUnpaid() : new VideoCourseDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.course_host_container, fragment).commit();
        }
    }

    /** Initiates the purchase on the server; its reply creates the order, which opens checkout. */
    public void startCoursePayment(int courseId, int itemType, String courseName, String amount, Activity activity, int purchaseMode, int emi) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.purchaseMode = purchaseMode;
        paymentHelper = null;
        paymentRepository.apiService.purchaseCourse(paymentRepository.userSession.getUserId(), (int) Math.ceil(Double.parseDouble(amount)),
                        String.valueOf(purchaseMode), courseId, courseName, paymentRepository.preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"),
                        String.valueOf(emi), "-1")
                .enqueue(new CoursePaymentCallback(paymentRepository, itemType, 0, this, courseId, String.valueOf(courseId), amount, activity, purchaseMode, emi));
    }

    @Override
    public void onCourseOrderCreated(int courseId, int itemType, String itemId, String amount, Activity activity) {
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Buying a Course : " + courseName);
            options.put("order_id", AppUtils.getDefaultPrefs(this).getString("RAZORPAY_ORDER_ID", ""));
            options.put("currency", "INR");
            options.put("amount", Math.round(Double.parseDouble(amount) * 100));
            new Checkout().open(activity, options);
        } catch (Exception e) {
            Logger.log("Error in starting Razorpay Checkout %s", e.getMessage());
            Toast.makeText(this, R.string.error_payment_init, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorScreen() {
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        Logger.log("Razorpay payment %s", paymentId);
        if (paymentHelper != null) {
            paymentHelper.onPaymentSuccess(paymentId);
        } else {
            paymentRepository.purchaseCourse(this, courseName, com.tornevo.core.model.PurchaseType.Course.getKey(), String.valueOf(courseId), purchaseMode, 0);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        Logger.log("Razorpay error %d %s", code, response);
        onPurchaseFailed();
    }
}
