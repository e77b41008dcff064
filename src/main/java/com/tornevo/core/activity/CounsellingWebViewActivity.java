package com.tornevo.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amplifyframework.devmenu.a_2;

import base.BaseActivity;

/** A counselling session's page (the "url" extra, CounsellingActivity); leaving it asks for confirmation (a_2 kind 2). */
public class CounsellingWebViewActivity extends BaseActivity {
    public WebView page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Counselling");
        page = new WebView(this);
        page.setWebViewClient(new WebViewClient());
        setContentView(page);
        page.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        new a_2(this).onClick(getWindow().getDecorView());
    }
}
