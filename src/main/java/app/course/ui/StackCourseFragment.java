/*
 * Builds a tabbed pager of course lists for the selected stack. onViewCreated adds the fixed tabs
 * (combo and doubts when their view models enable them, then all courses) and requests categories
 * from the stack's base URL. CourseCategoriesCallback later calls showCategories, which appends
 * one CategoryFragment per new category and binds the adapter, tabs and page listeners.
 * CoursePagerAdapter keeps titles in display order and fragments keyed by title, so titles must be
 * unique.
 */
package app.course.ui;

import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.ComboViewModel;
import app.callbacks.CourseCategoriesCallback;
import app.callbacks.CourseViewModel;
import helpers.ToastUtils;
import app.databinding.StackCourseBinding;
import logging.Logger;
import kotlin.text.StringsKt;
import app.ui.callback.CourseListView;
import androidx.viewbinding.ViewBindings;
import app.util.AppUtils;
import com.tornevo.core.model.CourseCategoryItem;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class StackCourseFragment extends BaseFragment implements CourseListView {

    public StackCourseBinding binding;

    public CourseViewModel courseViewModel;

    public CoursePagerAdapter viewPagerAdapter;

    public ComboViewModel comboViewModel;

    /**
     * Cleared in onDestroyView.
     */
    public Map<Integer, View> fragmentViews = new LinkedHashMap<>();

    @Override
    public void showCategories(List<? extends CourseCategoryItem> stackCategories) {
        // showNoInternet runs before any tab is added.
        showNoInternet();
        for (CourseCategoryItem item : stackCategories) {
            // "For All" is skipped in any letter case, so it never gets its own tab.
            if (StringsKt.equals(item.getExamCategory(), "For All", true)) {
                continue;
            }
            // The title check keeps titles and the fragment map the same size, because a repeated
            // title would replace a map entry while growing the title list.
            if (viewPagerAdapter.titles.contains(item.getExamCategory())) {
                continue;
            }
            viewPagerAdapter.addFragment(item.getExamCategory(), new CategoryFragment(item.getExamCategory()));
        }

        // Tabs are added to the adapter even when the fragment is detached, but the pager is only
        // bound while attached.
        if (!isAdded()) {
            return;
        }

        binding.viewPager.setAdapter(viewPagerAdapter);
        // Every page other than the visible one stays in memory: 5 pages give a limit of 4, while
        // 1 page gives 1.
        int offscreenPageLimit = viewPagerAdapter.getCount() > 1 ? viewPagerAdapter.getCount() - 1 : 1;

        // Up to three tabs are fixed; more tabs scroll.
        if (viewPagerAdapter.getCount() <= 3) {
            binding.tabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        binding.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        // Besides setupWithViewPager, a page change listener and a tab selected listener keep the
        // tab strip and the pager in step both ways.
        binding.tabs.setupWithViewPager(binding.viewPager);
        TabLayout.TabLayoutOnPageChangeListener tabLayoutPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabs);
        binding.viewPager.addOnPageChangeListener(tabLayoutPageChangeListener);
        binding.tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stack_course_layout, null, false);
        int missingId = R.id.tabs;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
        if (tabs != null) {
            missingId = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                // The root must be a ConstraintLayout, and missingId names the first view that was
                // not found.
                binding = new StackCourseBinding((ConstraintLayout) view, tabs, viewPager, 1);
                ConstraintLayout root = binding.root;
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);

        FragmentManager childFragmentManager = getChildFragmentManager();

        viewPagerAdapter = new CoursePagerAdapter(childFragmentManager);

        if (comboViewModel.isComboEnabled()) {
            // Tab order is combo, then doubts, then all courses; the categories come after them.
            viewPagerAdapter.addFragment(getResources().getString(R.string.combo), new ComboFragment());
        }
        if (courseViewModel.isDoubtsEnabled()) {
            viewPagerAdapter.addFragment(getResources().getString(R.string.doubts), new TelegramFragment());
        }

        Fragment fragment = new AllCoursesFragment();
        // The all-courses tab gets this fragment's own arguments.
        fragment.setArguments(getArguments());
        viewPagerAdapter.addFragment(getResources().getString(R.string.all_courses), fragment);

        hideLoading();

        CourseViewModel viewModel = courseViewModel;
        String selectedStack = this.sharedPreferences.getString("SELECTED_STACK", "");
        if (AppUtils.isNetworkAvailable(viewModel.application)) {
            // A trailing slash is added when missing, so a stack "base" yields
            // "base/get/coursecategories".
            String baseUrl = !selectedStack.endsWith("/") ? selectedStack + "/" : selectedStack;
            viewModel.api.getCourseCategories(baseUrl + "get/coursecategories").enqueue(new CourseCategoriesCallback(viewModel, this));
        } else {
            Logger.log("fetchCategories No Network");
            Application application = viewModel.application;
            // Without a network no request is sent, so only the fixed tabs are added and the pager
            // is not bound here.
            ToastUtils.show(application, R.string.no_connection, application, Toast.LENGTH_SHORT);
        }
    }

    public static final class CoursePagerAdapter extends FragmentPagerAdapter {

        /**
         * Fragments are keyed by tab title, and titles gives their position.
         */
        public ArrayMap<String, Fragment> fragments = new ArrayMap<>();

        public List<String> titles = new ArrayList<>();

        public CoursePagerAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // A title with no fragment makes requireNonNull throw instead of returning null.
            Fragment fragment = fragments.get(titles.get(position));
            Objects.requireNonNull(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count comes from the map, so it matches titles only while every title is unique.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public final void addFragment(String title, Fragment fragment) {
            // A repeated title is added to the list again but replaces the fragment in the map;
            // showCategories checks titles first for this reason.
            titles.add(title);
            fragments.put(title, fragment);
        }
    }
}
