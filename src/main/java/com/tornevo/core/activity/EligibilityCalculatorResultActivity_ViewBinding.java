/*
 * Binds two views of the eligibility result screen onto the activity's fields. Each view is looked
 * up by id and cast, and a missing view or one of the wrong type throws with the field named in
 * the message; unbind does nothing.
 */
package com.tornevo.core.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.msstudy.guru.R;

import butterknife.internal.Utils;

public class EligibilityCalculatorResultActivity_ViewBinding implements Unbinder {
    public EligibilityCalculatorResultActivity_ViewBinding(EligibilityCalculatorResultActivity activity, View view) {
        activity.noDataLayout = Utils.castView(Utils.findRequiredView(view, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        activity.eligibilityListRecycler = Utils.castView(Utils.findRequiredView(view, R.id.eligibilityListRecycler, "field 'eligibilityListRecycler'"), R.id.eligibilityListRecycler, "field 'eligibilityListRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
