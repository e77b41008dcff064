/*
 * Builds a tabbed study screen. onViewCreated chooses the titles in tabTitles from two cache
 * checks on StudyMaterialViewModel. A FragmentPagerAdapter then creates one child fragment per
 * title, and the TabLayout is linked to the ViewPager. The adapter reads tabTitles directly, so
 * the list must be filled before the adapter is set, and its order is the tab order.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.StoreViewModel;
import app.callbacks.StudyMaterialViewModel;
import api.ApiClient;
import api.ApiService;
import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;

import logging.Logger;

public class StudyFragment extends BaseFragment {


    // Declaring Your View and Variables
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Ordered tab titles shared with the inner adapter; the list size is the page count, and each
     * entry chooses the page fragment by case-insensitive match.
     */
    public ArrayList<String> tabTitles;
    public StudyMaterialViewModel viewModel;
    public ApiService repository;
    public StudyPagerAdapter pagerAdapter;

    public StudyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.study_tabs);
        viewPager = view.findViewById(R.id.study_tabs_viewPager);
        AppUtils.getDefaultPrefs(getActivity()).edit();
        repository = ApiClient.getInstance().getApi();
        tabTitles = new ArrayList<>();
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(StudyMaterialViewModel.class);
        final StoreViewModel storeViewModel = new androidx.lifecycle.ViewModelProvider(this).get(StoreViewModel.class);

        Logger.log(String.valueOf(viewModel.isStudyMaterial2Cached()));
        // A tab is added when its cache check returns false. Both checks false gives ["Notes",
        // "E-Books"]; both true gives no tabs and an empty pager.
        if (!viewModel.isStudyMaterial2Cached())
            tabTitles.add("Notes");

        Logger.log(String.valueOf(viewModel.isStudyMaterial1Cached()));
        if (!viewModel.isStudyMaterial1Cached())
            tabTitles.add("E-Books");

        Logger.log("Study Material Tabs - %s", tabTitles.toString());
        pagerAdapter = new StudyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With several pages, all but the current one stay alive: 2 tabs give a limit of 1, and 3
        // tabs give 2. Zero or one tab still passes 1.
        int pageLimit = pagerAdapter.getCount() > 1? pagerAdapter.getCount() - 1 : 1;
        viewPager.setOffscreenPageLimit(pageLimit);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle and links tab
        // selection to the current page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Register the tab selection listener only once
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        {
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    public class StudyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public StudyPagerAdapter(final androidx.fragment.app.FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; offscreen pages
            // stay in the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(final int position) {
            // Titles are matched ignoring case. "Notes" gives NotesFragment, "Syllabus" gives
            // SyllabusFragment and "Books" gives StoreFragment. Every other title, including
            // "E-Books", gives EbookFragment.
            final String currentTitle = tabTitles.get(position);

            if (currentTitle.equalsIgnoreCase("Notes")) {
                return new NotesFragment();
            } else if (currentTitle.equalsIgnoreCase("Syllabus")) {
                return new SyllabusFragment();
            } else if (currentTitle.equalsIgnoreCase("Books")) {
                return new StoreFragment();
            } else if (currentTitle.equalsIgnoreCase("Books")) {
                return new StoreFragment();
            } else {
                return new EbookFragment();
            }
        }
    }

}
