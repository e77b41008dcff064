package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the two tab-pager layouts: variant 0 is fragment_course (course_tabs,
 * course_tabs_viewPager), variant 1 fragment_stack_course_layout (tabs, view_pager). The screens
 * read the root and the tab bar under both names.
 */
public final class StackCourseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewPager;
    public final int variant;

    public StackCourseBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, int variant) {
        this.rootView = rootView;
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.tabs = tabLayout;
        this.viewPager = viewPager;
        this.variant = variant;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
