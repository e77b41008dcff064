package com.tornevo.core.activity;

import android.os.Bundle;

import com.amplifyframework.devmenu.a_2;

import base.BaseActivity;

/** The counselling page that the home opens; leaving it asks for confirmation (a_2 kind 2). */
public class CounsellingWebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Counselling");
    }

    @Override
    public void onBackPressed() {
        new a_2(this).onClick(getWindow().getDecorView());
    }
}
