package app.course.ui;

import com.google.android.material.tabs.TabLayout;

/** Moves the host's ViewPager2 to the tab the user selects (TabPageListener does the other way). */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CourseWithSliderFragment host;

    public TabSelectedListener(CourseWithSliderFragment host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        host.binding.courseTabsViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
