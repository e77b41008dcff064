/*
 * Shows course pages as tabs in a ViewPager. Its adapter is an inner class that reads the outer
 * fragment's resources, liveBatch flags and view models, so onViewCreated must set all of those
 * before building the adapter. Tab titles live in the outer tabTitles list, which fixes page
 * order, while the adapter maps each title to its page fragment. The two are filled together, so
 * every title has a page. Pages are Home, an optional Combo page, All Courses, then one page per
 * distinct exam category.
 */
package app.course.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.model.CourseCategoryItem;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.callbacks.ComboViewModel;
import app.callbacks.CourseViewModel;

public class CoursePagerFragment extends Fragment {

    /**
     * Static, so every instance sees the adapter from the most recently created view.
     */
    public static CoursePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Reused when the view is recreated; the adapter constructor clears it before adding titles.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public Resources resources;
    public ComboViewModel comboViewModel;
    public CourseViewModel courseViewModel;
    public boolean isLiveBatch, isLiveBatch2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (requireActivity().getResources() != null) {
            resources = Objects.requireNonNull(requireActivity().getResources());
        } else {
            resources = getResources();
        }

        // getArguments() must be non-null here. Each flag defaults to false and is passed on to
        // the Home page.
        isLiveBatch = getArguments().getBoolean("liveBatch", false);
        isLiveBatch2 = getArguments().getBoolean("liveBatch2", false);

        // Both view models must exist before the adapter is built, because its constructor reads
        // them.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);

        TabLayout tabLayout = view.findViewById(R.id.course_tabs);
        viewPager = view.findViewById(R.id.course_tabs_viewPager);

        pagerAdapter = new CoursePagerAdapter(getChildFragmentManager(), this);
        // Keeps every page except the current one alive: 5 tabs give a limit of 4, and a single
        // tab gives 1, the ViewPager minimum.
        int pageLimit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(pageLimit);

        // setupWithViewPager also listens for adapter changes, so the tabs are built when
        // setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.setAdapter(pagerAdapter);
    }

    public class CoursePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public Map<String, Fragment> fragments;
        public List<CourseCategoryItem> categories;
        public CoursePagerFragment owner;

        public CoursePagerAdapter(FragmentManager fm, CoursePagerFragment courseFragment) {
            // 1: only the current fragment is resumed
            super(fm, 1);
            owner = courseFragment;
            Bundle bundle = new Bundle();
            bundle.putBoolean("liveBatch", isLiveBatch);
            bundle.putBoolean("liveBatch2", isLiveBatch2);
            Fragment home = new HomeFragment3(owner);
            home.setArguments(bundle);

            // Keyed by title. getItem finds pages through tabTitles, so a title and its page are
            // always added or removed together.
            fragments = new ArrayMap<>();
            tabTitles.clear();
            fragments.put("Home", home);
            // Home is always position 0.
            tabTitles.add(0, "Home");

            if (comboViewModel.isComboEnabled()) {
                fragments.put(resources.getString(R.string.combo), new ComboFragment());
                tabTitles.add(resources.getString(R.string.combo));
            }

            // A category whose name matches the Combo or All Courses title is later skipped by the
            // contains check.
            fragments.put(resources.getString(R.string.all_courses), new AllCoursesFragment());
            tabTitles.add(resources.getString(R.string.all_courses));

            categories = courseViewModel.getCategories();

            if (isLiveBatch) {

                for (CourseCategoryItem category : categories) {
                    // "For All" and "My Courses" are excluded case-insensitively, but the
                    // duplicate check is case-sensitive: categories "SSC", "for all", "SSC", "ssc"
                    // add the tabs "SSC" and "ssc".
                    if (!category.getExamCategory().equalsIgnoreCase("For All")
                            && !category.getExamCategory().equalsIgnoreCase("My Courses")
                            && !tabTitles.contains(category.getExamCategory())) {
                        fragments.put(category.getExamCategory(), new CategoryFragment(category.getExamCategory()));
                        tabTitles.add(category.getExamCategory());
                    }
                }

                for (CourseCategoryItem comboCategory : categories) {
                    if (!comboCategory.getExamCategory().toUpperCase().contains("".toUpperCase())) {
                        fragments.remove(comboCategory.getExamCategory());
                        tabTitles.remove(comboCategory.getExamCategory());
                    }
                }

            } else if (isLiveBatch2) {

                for (CourseCategoryItem category : categories) {
                    if (!category.getExamCategory().equalsIgnoreCase("For All")
                            && !category.getExamCategory().equalsIgnoreCase("My Courses")
                            && !tabTitles.contains(category.getExamCategory())) {
                        fragments.put(category.getExamCategory(), new CategoryFragment(category.getExamCategory()));
                        tabTitles.add(category.getExamCategory());
                    }
                }
                for (CourseCategoryItem comboCategory : categories) {
                    if (!comboCategory.getExamCategory().toUpperCase().contains("".toUpperCase())) {
                        fragments.remove(comboCategory.getExamCategory());
                        tabTitles.remove(comboCategory.getExamCategory());
                    }
                }

            } else {

                for (CourseCategoryItem category : categories) {
                    if (!category.getExamCategory().equalsIgnoreCase("For All")
                            && !category.getExamCategory().equalsIgnoreCase("My Courses")
                            && !tabTitles.contains(category.getExamCategory())) {
                        fragments.put(category.getExamCategory(), new CategoryFragment(category.getExamCategory()));
                        tabTitles.add(category.getExamCategory());
                    }
                }
            }
        }


        @Override
        public Fragment getItem(int position) {
            // requireNonNull throws only if a title lacks a map entry, which the paired puts and
            // removes prevent.
            return Objects.requireNonNull(fragments.get(tabTitles.get(position)));
        }

        @Override
        public int getCount() {
            // The count comes from the title list, so titles and positions stay in step.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
