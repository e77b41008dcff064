package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

/** The audio screen. Pull to refresh (i_2 kind 2) starts it again. */
public class AudioActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(this);
        refreshLayout.setOnRefreshListener(new com.amplifyframework.devmenu.i_2(this));
        setContentView(refreshLayout);
    }

    public void refresh() {
        recreate();
    }
}
