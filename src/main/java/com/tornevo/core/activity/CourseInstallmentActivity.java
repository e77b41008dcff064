package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchaseType;

import app.util.AppUtils;

/**
 * The installment plan of a course, which comes as JSON in the preference COURSE_INSTALLMENT_MODEL (written by
 * CourseClickListener2): its price and installment amount; the button pays one installment through the course checkout.
 */
public class CourseInstallmentActivity extends CourseExploreActivity {
    @Override
    protected void showContent(Bundle savedInstanceState) {
        CourseModel course = new Gson().fromJson(AppUtils.getDefaultPrefs(this).getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class);
        setTitle(course.getCourseName());
        setContentView(R.layout.activity_course_installment);
        ((TextView) findViewById(R.id.installment_price)).setText(getString(R.string.installment_price, course.getPrice()));
        ((TextView) findViewById(R.id.installment_amount)).setText(getString(R.string.installment_amount, course.getInstallmentAmount()));
        findViewById(R.id.installment_pay).setOnClickListener(v -> startCoursePayment(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(),
                course.getCourseName(), course.getInstallmentAmount(), this, 0, 1));
    }
}
