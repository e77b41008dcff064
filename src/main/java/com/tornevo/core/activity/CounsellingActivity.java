package com.tornevo.core.activity;

import android.os.Bundle;

import base.BaseActivity;

/** The counselling screen that the home opens (no first-commit line describes its content). */
public class CounsellingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Counselling");
    }
}
