/*
 * Binds a LinearLayout root holding a ViewPager and its TabLayout. inflate inflates detached,
 * attaches when asked, and calls bind. bind reads purchase_pager and purchase_tabs into pager and
 * tabs without checking for null.
 */
package app.databinding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

/** View binding of res/layout/fragment_separate_purchases_layout.xml (PurchasesFragment). */
public final class CourseBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager pager;
    public final TabLayout tabs;

    public CourseBottomSheetBinding(LinearLayout rootView, ViewPager pager, TabLayout tabs) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CourseBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only while attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_separate_purchases_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CourseBottomSheetBinding bind(View rootView) {
        // A missing id gives a null field rather than an exception, so the fault shows only when
        // pager or tabs is first used.
        return new CourseBottomSheetBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.purchase_pager),
                ViewBindings.findChildViewById(rootView, R.id.purchase_tabs));
    }
}
