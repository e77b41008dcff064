/*
 * Shows a bare pull-to-refresh layout whose gesture goes through DispatchRefreshListener; refresh
 * recreates the activity, so onCreate runs again and builds a fresh layout and listener.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

/** The audio screen. Pull to refresh (DispatchRefreshListener kind 2) starts it again. */
public class AudioActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(this);
        refreshLayout.setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
        setContentView(refreshLayout);
    }

    public void refresh() {
        recreate();
    }
}
