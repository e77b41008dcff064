/*
 * Shows the URL from its intent in a full-screen WebView, with a plain WebViewClient so links load
 * inside it, and hands back presses to DispatchViewClickListener.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.listeners.DispatchViewClickListener;

import base.BaseActivity;

/** A counselling session's page (the "url" extra, CounsellingActivity); leaving it asks for confirmation (DispatchViewClickListener kind 2). */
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
        // super.onBackPressed is not called, so whether the screen closes is decided by the
        // listener.
        new DispatchViewClickListener(this).onClick(getWindow().getDecorView());
    }
}
