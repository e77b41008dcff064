/*
 * Hosts a tabbed test-series screen. onCreateView chooses the tab titles from what the view model
 * reports, and onViewCreated wires a ViewPager, a TabLayout and swipe-to-refresh around them.
 * TabsAdapter turns each title back into a child fragment by comparing it with string resources,
 * so the order of tabTitles is the order of the pages. The view model's quiz, test-series,
 * category and error observers are registered against this fragment, and two of the callbacks stop
 * the refresh spinner. The heading and an optional series id come from the fragment arguments.
 */
package app.course.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.TestSeriesViewModel;
import app.ui.callback.QuizTestSeriesCallback;
import com.tornevo.core.fragment.LiveTestSeriesFragment;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;

public class TestSeriesFragment extends BaseFragment implements QuizTestSeriesCallback {

    public TabLayout tabLayout;
    public ViewPager pager;
    /**
     * Set in onCreateView and read by TabsAdapter.getItem to match titles, so pages can only be
     * built after onCreateView has run.
     */
    public Resources resources = null;
    /**
     * Holds this instance and is handed to the observers and to TestSeriesFragment2.
     */
    public TestSeriesFragment fragment;
    public String heading;

    public TestSeriesFragment() {
    }

    public TestSeriesFragment(String heading) {
        this.heading = heading;
        // The heading also goes into the arguments, because a re-created fragment comes back
        // through the no-argument constructor and only its arguments survive.
        Bundle args = new Bundle();
        args.putString("heading", heading);
        setArguments(args);
    }

    public TabsAdapter pagerAdapter;

    public ArrayList<String> tabTitles;
    public TestSeriesViewModel viewModel;
    /** The one series a course's hub is opened for (TestSeriesActivity's "test_series_id"), else null. */
    public String testSeriesId;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_test_series2, container, false);

        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        fragment = this;

        tabTitles = new ArrayList<>();

        resources = getActivity().getResources();

        //adding list of tabs to arraylist
        if(viewModel.hasLiveSeries() && viewModel.hasMySeries()){
            tabTitles.add(resources.getString(R.string.live_test_series));
            tabTitles.add(resources.getString(R.string.all_test_series));
        }else if(viewModel.hasLiveSeries()){
            tabTitles.add(resources.getString(R.string.live_test_series));
            tabTitles.add(resources.getString(R.string.all_test_series));
        }else if(viewModel.hasMySeries()){
            tabTitles.add(resources.getString(R.string.all_test_series));
        }else{
            tabTitles.add(resources.getString(R.string.all_test_series));
        }
        tabTitles.add(resources.getString(R.string.previous_year_papers));
        
        viewModel.hasMySeries();


        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.test_series_tabs);
        pager = view.findViewById(R.id.test_series_tabs_viewPager);

        TextView headingTextView = view.findViewById(R.id.test_series_heading);
        // An argument heading replaces the one set by the constructor.
        if (getArguments() != null) heading = getArguments().getString("heading");
        if (getArguments() != null) testSeriesId = getArguments().getString("test_series_id");
        headingTextView.setText(heading);
        pagerAdapter = new TabsAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(pager);
        // Keeps every page except the visible one alive off-screen: 3 tabs give a limit of 2, 2
        // tabs give 1, and a single tab falls back to 1.
        int limit = (pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        pager.setOffscreenPageLimit(limit);
        tabLayout.setupWithViewPager(pager);

        // Adds explicit listeners in both directions between the pager and the tabs, alongside
        // setupWithViewPager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Each observer takes this fragment as both lifecycle owner and callback target.
        viewModel.observeQuizSeries(fragment);
        viewModel.observeTestSeries(fragment);
        viewModel.observeCategories(fragment);
        viewModel.observeErrors(fragment);
        refreshLayout = view.findViewById(R.id.test_series_refresh);
        refreshLayout.setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
    }

    public class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(@NonNull FragmentManager fm) {
            // Only the visible page is resumed, and the other pages the adapter creates stop at
            // STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
            // Titles are compared with localized resource strings, and a title matching none of
            // them falls through to AllTestSeriesFragment.
            String item = tabTitles.get(position);
            
            if(item.equals(resources.getString(R.string.live_test_series))){
                LiveTestSeriesFragment fragment = new LiveTestSeriesFragment();
                return fragment;
                
            }else if(item.equals(resources.getString(R.string.my_test_series))){
                TestSeriesFragment2 fragment = new TestSeriesFragment2(TestSeriesFragment.this.fragment);
                return fragment;
                
            }else if(item.equals(resources.getString(R.string.all_test_series))){
                AllTestSeriesFragment fragment = new AllTestSeriesFragment();
                return fragment;
                
            }else if(item.equals(resources.getString(R.string.previous_year_papers))){
                PreviousYearPapersFragment fragment = new PreviousYearPapersFragment();
                return fragment;
                
            }else if(item.equals(resources.getString(R.string.telegram))){
                return new TelegramTestSeriesFragment();
            }
            
            AllTestSeriesFragment fragment = new AllTestSeriesFragment();
            return fragment;
        }
    }


    @Override
    public void showQuizSeriesItem(QuizTestSeriesDataModel item) {

    }

    @Override
    public void showQuizSeriesList(List<QuizTestSeriesDataModel> results) {

    }

    @Override
    public void onQuizSeriesEmpty() {

    }

    @Override
    public void onQuizSeriesRefresh() {
        // Ends the pull-to-refresh spinner shown since the user pulled.
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void showTestSeries(TestSeriesModel item) {

    }
    
    @Override
    public void showTestSeriesList(List<TestSeriesModel> results) {
        // A delivered test-series list also ends the spinner, and the list itself is not used
        // here.
        refreshLayout.setRefreshing(false);
        
    }
}
