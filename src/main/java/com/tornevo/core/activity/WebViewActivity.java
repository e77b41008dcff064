package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.amplifyframework.devmenu.a_2;
import com.msstudy.guru.R;

import base.BaseActivity;

/** A screen whose toolbar back button goes back (a_2 kind 20). */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.layout_toolbar, null);
        setContentView(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_icons8_go_back);
        toolbar.setNavigationOnClickListener(new a_2(this));
    }
}
