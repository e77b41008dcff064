/*
 * Binds the search screen's views onto the activity's fields and wires its two buttons. Every view
 * is found by id and cast to its field type, failing with the field named if it is absent or
 * mistyped. Clicks on back and search both reach the activity's onViewClicked, and nothing is
 * undone on unbind.
 */
package com.tornevo.core.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.msstudy.guru.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        // The description names both the field and the click method, so the error for a missing
        // back view points at both uses.
        View backView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        activity.back = Utils.castView(backView, R.id.back, "field 'back'", FrameLayout.class);
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the reset posted by an earlier one, so a fast double tap calls onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through; since back and search call the same method,
                // it is the only thing that tells the two apart.
                activity.onViewClicked(view);
            }
        });
        activity.searchText = Utils.castView(Utils.findRequiredView(view, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", EditText.class);
        View searchView = Utils.findRequiredView(view, R.id.search, "field 'search' and method 'onViewClicked'");
        activity.search = Utils.castView(searchView, R.id.search, "field 'search'", FrameLayout.class);
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The result lists and their layouts are only found and cast here; no adapter or listener
        // is attached to them.
        activity.freeRecordList = Utils.castView(Utils.findRequiredView(view, R.id.free_record_list, "field 'freeRecordList'"), R.id.free_record_list, "field 'freeRecordList'", RecyclerView.class);
        activity.paidRecordList = Utils.castView(Utils.findRequiredView(view, R.id.paid_record_list, "field 'paidRecordList'"), R.id.paid_record_list, "field 'paidRecordList'", RecyclerView.class);
        activity.noDataImage = Utils.castView(Utils.findRequiredView(view, R.id.no_data_image, "field 'noDataImage'"), R.id.no_data_image, "field 'noDataImage'", ImageView.class);
        activity.noDataText = Utils.castView(Utils.findRequiredView(view, R.id.no_data_text, "field 'noDataText'"), R.id.no_data_text, "field 'noDataText'", TextView.class);
        activity.noDataLayout = Utils.castView(Utils.findRequiredView(view, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        activity.courseList = Utils.castView(Utils.findRequiredView(view, R.id.course_list, "field 'courseList'"), R.id.course_list, "field 'courseList'", RecyclerView.class);
        activity.testSeriesList = Utils.castView(Utils.findRequiredView(view, R.id.test_series_list, "field 'testSeriesList'"), R.id.test_series_list, "field 'testSeriesList'", RecyclerView.class);
        activity.testSeriesLayout = Utils.castView(Utils.findRequiredView(view, R.id.test_series_layout, "field 'testSeriesLayout'"), R.id.test_series_layout, "field 'testSeriesLayout'", LinearLayout.class);
        activity.courseLayout = Utils.castView(Utils.findRequiredView(view, R.id.course_layout, "field 'courseLayout'"), R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
        activity.storeLayout = Utils.castView(Utils.findRequiredView(view, R.id.store_layout, "field 'storeLayout'"), R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
        activity.storeList = Utils.castView(Utils.findRequiredView(view, R.id.store_list, "field 'storeList'"), R.id.store_list, "field 'storeList'", RecyclerView.class);
    }

    /**
     * Fields and click listeners stay set after unbind, because the body is empty.
     */
    @Override
    public void unbind() {
    }
}
