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

import bindingutil.DebouncingClickListener;
import bindingutil.ViewBindingUtils;

/**
 * Binds SearchActivity's views by id from the root view passed in. Every field is assigned before
 * the constructor returns.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        // Kept in a local because the same view gets both the field assignment and a click
        // listener.
        View backView = ViewBindingUtils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        activity.back = ViewBindingUtils.castView(backView, R.id.back, "field 'back'", FrameLayout.class);
        backView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                // Back and search both call onViewClicked, so that method has to tell them apart
                // by the view it receives, for example by its id.
                activity.onViewClicked(view);
            }
        });
        activity.searchText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", EditText.class);
        // Same pattern as back: one lookup serves both the field and the click listener.
        View searchView = ViewBindingUtils.findRequiredView(view, R.id.search, "field 'search' and method 'onViewClicked'");
        activity.search = ViewBindingUtils.castView(searchView, R.id.search, "field 'search'", FrameLayout.class);
        searchView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The remaining fields are plain lookups with no listener attached.
        activity.freeRecordList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.free_record_list, "field 'freeRecordList'"), R.id.free_record_list, "field 'freeRecordList'", RecyclerView.class);
        activity.paidRecordList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.paid_record_list, "field 'paidRecordList'"), R.id.paid_record_list, "field 'paidRecordList'", RecyclerView.class);
        activity.noDataImage = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.no_data_image, "field 'noDataImage'"), R.id.no_data_image, "field 'noDataImage'", ImageView.class);
        activity.noDataText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.no_data_text, "field 'noDataText'"), R.id.no_data_text, "field 'noDataText'", TextView.class);
        activity.noDataLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        activity.courseList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.course_list, "field 'courseList'"), R.id.course_list, "field 'courseList'", RecyclerView.class);
        activity.testSeriesList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.test_series_list, "field 'testSeriesList'"), R.id.test_series_list, "field 'testSeriesList'", RecyclerView.class);
        activity.testSeriesLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.test_series_layout, "field 'testSeriesLayout'"), R.id.test_series_layout, "field 'testSeriesLayout'", LinearLayout.class);
        activity.courseLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.course_layout, "field 'courseLayout'"), R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
        activity.storeLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.store_layout, "field 'storeLayout'"), R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
        activity.storeList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.store_list, "field 'storeList'"), R.id.store_list, "field 'storeList'", RecyclerView.class);
    }
}
