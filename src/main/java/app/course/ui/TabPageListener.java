/*
 * Keeps CourseWithSliderFragment's tab strip in step with its ViewPager2 by selecting the tab at
 * each newly selected page position.
 */
package app.course.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.CourseWithSliderFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TabPageListener extends ViewPager2.OnPageChangeCallback {
    public final CourseWithSliderFragment host;

    public TabPageListener(CourseWithSliderFragment fragment) {
        super();
        this.host = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        CourseWithSliderFragment fragment = host;
        CourseWithSliderFragmentBinding binding = fragment.binding;

        // A null binding raises Kotlin's UninitializedPropertyAccessException, so the return never
        // runs.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        // Keeps the selected tab in step with the pager position
        TabLayout tabLayout = binding.courseTabs;
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
    }
}
