package com.tornevo.core.activity;

import android.os.Bundle;

import base.BaseActivity;

/**
 * The installment plan screen of a course; its content is not in the first commit. The course comes as
 * JSON in the preference COURSE_INSTALLMENT_MODEL (written by CourseClickListener2).
 */
public class CourseInstallmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Installments");
    }
}
