/*
 * Binds the fragment's three view fields from its root view, checking each id and its type, and
 * unbind sets them back to null. The target is held only until unbind, so a second unbind finds it
 * null and throws IllegalStateException.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.msstudy.guru.R;

import butterknife.internal.Utils;

public class LiveTestSeriesFragment_ViewBinding implements Unbinder { 
  private LiveTestSeriesFragment target;

  public LiveTestSeriesFragment_ViewBinding(LiveTestSeriesFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so the fragment
    // layout must contain all three views.
    target.testSeriesList = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.test_series_list, "field 'testSeriesList'"), R.id.test_series_list, "field 'testSeriesList'", RecyclerView.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.no_network_layout, "field 'noNetworkLayout'"), R.id.no_network_layout, "field 'noNetworkLayout'", LinearLayout.class);
    target.testSeriesSwipeRefresh = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.test_series_swipe_refresh, "field 'testSeriesSwipeRefresh'"), R.id.test_series_swipe_refresh, "field 'testSeriesSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveTestSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which makes any later unbind call fail fast.
    this.target = null;

    target.testSeriesList = null;
    target.noNetworkLayout = null;
    target.testSeriesSwipeRefresh = null;
  }
}
