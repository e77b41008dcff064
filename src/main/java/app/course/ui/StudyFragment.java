package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.StoreViewModel;
import app.callbacks.StudyMaterialViewModel;
import network.ApiClient;
import network.ApiService;
import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;

import xk.a_2;

public class StudyFragment extends BaseFragment {


    // Declaring Your View and Variables
    public TabLayout tabLayout;
    public ViewPager viewPager;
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

        getActivity();
        tabLayout = view.findViewById(R.id.study_tabs);
        viewPager = view.findViewById(R.id.study_tabs_viewPager);
        AppUtils.getDefaultPrefs(getActivity()).edit();
        repository = ApiClient.getInstance().getApi();
        tabTitles = new ArrayList<>();
        viewModel = new androidx.lifecycle.e0_2(this).a(StudyMaterialViewModel.class);
        final StoreViewModel m = new androidx.lifecycle.e0_2(this).a(StoreViewModel.class);

        a_2.a(String.valueOf(viewModel.isStudyMaterial2Cached()));
        if (!viewModel.isStudyMaterial2Cached())
            tabTitles.add("Notes");

        a_2.a(String.valueOf(viewModel.isStudyMaterial1Cached()));
        if (!viewModel.isStudyMaterial1Cached())
            tabTitles.add("E-Books");

        a_2.a("Study Material Tabs - %s", tabTitles.toString());
        pagerAdapter = new StudyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        int pageLimit = pagerAdapter.c() > 1? pagerAdapter.c() - 1 : 1;
        viewPager.setOffscreenPageLimit(pageLimit);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.b(new TabLayout.h_2(tabLayout));
        // Register the tab selection listener only once
        TabLayout.j_2 tabSelectedListener = new TabLayout.j_2(viewPager);
        if (!tabLayout.U.contains(tabSelectedListener)) {
            tabLayout.U.add(tabSelectedListener);
        }
    }

    public class StudyPagerAdapter extends androidx.fragment.app.e0_2 {

        public StudyPagerAdapter(final androidx.fragment.app.z_2 fm) {
            super(fm, 1);
        }

        @Override
        public int c() {
            return tabTitles.size();
        }

        @Override
        public CharSequence e(final int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment q(final int position) {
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
                return new EBookFragment();
            }
        }
    }

}
