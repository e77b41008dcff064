package com.tornevo.core.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.msstudy.guru.R;

import m2.ViewBindingUtils;

public class LiveTestSeriesFragment_ViewBinding implements Unbinder { 
  public LiveTestSeriesFragment_ViewBinding(LiveTestSeriesFragment target, View source) {
    target.testSeriesList = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(source, R.id.test_series_list, "field 'testSeriesList'"), R.id.test_series_list, "field 'testSeriesList'", RecyclerView.class);
    target.noNetworkLayout = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(source, R.id.no_network_layout, "field 'noNetworkLayout'"), R.id.no_network_layout, "field 'noNetworkLayout'", LinearLayout.class);
    target.testSeriesSwipeRefresh = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(source, R.id.test_series_swipe_refresh, "field 'testSeriesSwipeRefresh'"), R.id.test_series_swipe_refresh, "field 'testSeriesSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
