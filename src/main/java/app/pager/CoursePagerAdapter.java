/*
 * Builds the ViewPager2 pages from titleList. Each position's title is compared with four string
 * resources to pick a fragment. Any other title gets an AllCoursesFragment carrying the shared
 * arguments bundle. The host fills titleList and arguments before the pager asks for pages, and
 * getItemCount follows the list's size.
 */
package app.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.course.ui.AllCoursesFragment;
import app.course.ui.CategoryFragment;
import app.course.ui.ComboFragment;
import app.course.ui.CoursesFragment;
import app.course.ui.TelegramFragment;
import app.util.AppUtils;

/**
 * ViewPager2 pages of CourseWithSliderFragment, one per title, mapped as its createTabFragment maps them;
 * All Courses and exam categories get the host's arguments.
 */
public class CoursePagerAdapter extends FragmentStateAdapter {
    /**
     * Read on every createFragment and getItemCount call. After changing it the host has to notify
     * the adapter, or the pager keeps its old count and pages.
     */
    public List<String> titleList = new ArrayList<>();
    public Bundle arguments;

    public CoursePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Objects.equals tolerates a null title, which then matches none of the four and falls
        // through to the default. For example, a title equal to the doubts resource yields a
        // TelegramFragment with no arguments.
        String title = titleList.get(position);
        if (Objects.equals(title, AppUtils.getStringResource(R.string.combo))) return new ComboFragment();
        if (Objects.equals(title, AppUtils.getStringResource(R.string.my_courses))) return new CoursesFragment();
        if (Objects.equals(title, AppUtils.getStringResource(R.string.doubts))) return new TelegramFragment();
        if (Objects.equals(title, AppUtils.getStringResource(R.string.trending))) return new CategoryFragment();
        // Every title not matched above lands here, so each such page gets the same arguments
        // bundle object. A null bundle leaves the fragment without arguments.
        AllCoursesFragment fragment = new AllCoursesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }
}
