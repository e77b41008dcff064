package com.tornevo.core.activity;

import android.os.Bundle;

import base.BaseActivity;

/**
 * The course screen the home menu opens: the course tabs (CourseFragment), titled by the "title" extra, else by the "category" it lists. A combo
 * bought on its combo tab (comboId) is recorded once Razorpay reports the payment as successful.
 */
public class CourseActivity extends BaseActivity implements com.razorpay.PaymentResultListener, app.ui.callback.LoadingCallback {
    public app.databinding.ActivityCourseBinding binding;
    public String comboId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String category = getIntent().getStringExtra("category");
        setTitle(title != null ? title : category != null ? category : "Courses");
        // the course tabs, given the extras ("title", "filter", "category", ...) as their arguments
        binding = app.databinding.ActivityCourseBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        binding.revealButton.setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        if (savedInstanceState == null) {
            app.course.ui.CourseFragment fragment = new app.course.ui.CourseFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(com.msstudy.guru.R.id.course_host_container, fragment).commit();
        }
    }

    /** Opens the test series of a course card (TestSeriesActivity with the course's ids). */
    public void showTestSeries(String courseId, String testSeriesId, String isPaid) {
        startActivity(new android.content.Intent(this, TestSeriesActivity.class)
                .putExtra("course_id", courseId).putExtra("test_series_id", testSeriesId).putExtra("isPaid", isPaid));
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.PaymentRepository.class).payComboCourse(this, this, "Combo", comboId, 0, 0);
    }

    @Override
    public void onPaymentError(int code, String response) {
        onPurchaseFailed();
    }
}
