/*
 * Shows the subcategories of one course category as swipeable tabs, each page a
 * FilteredCourseFragment. A CourseViewModel scoped to the activity holds the shared state.
 * onCreateView wires the pager, tabs and pull-to-refresh. onViewCreated loads courses if none are
 * loaded yet, rebuilds the pager adapter from the view model's categories each time courses
 * arrive, and loads the category either fresh or from its cache. Pull-to-refresh works only on the
 * first page.
 */
package app.course.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.CategoryCoursesTask;
import app.callbacks.CourseViewModel;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;


public class TeacherCourseFragment extends BaseFragment {

    /**
     * Set by the constructor and read again from the arguments in onViewCreated, where a value in
     * the arguments takes precedence.
     */
    public String categoryId;
    public CourseViewModel viewModel;
    public ViewPager categoryPager;
    public SwipeRefreshLayout swipeLayout;
    /**
     * The only page index on which pull-to-refresh stays enabled.
     */
    public static final int INITIAL_INDEX = 0;

    public TeacherCourseFragment() {
    }

    /**
     * categoryId is kept in the arguments as well, so a fragment the system recreates through the
     * empty constructor reads it back.
     */
    public TeacherCourseFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_course, container, false);
        categoryPager = view.findViewById(R.id.subcategory_viewpager);
        TabLayout categoryTabs = view.findViewById(R.id.test_series_tabs);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        // Because the view model is scoped to the activity, it is shared with other fragments
        // there and survives this fragment's recreation, so its LiveData may already hold data.
        viewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        hideLoading();
        // Ends the loading shown above after a second.
        new Handler().postDelayed(() -> {
            showNoInternet();
        }, 1000);
        categoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (swipeLayout != null) {
                    // Pulling to refresh works on page 0 only; selecting page 2, for example,
                    // disables the gesture until page 0 is shown again.
                    swipeLayout.setEnabled(position == INITIAL_INDEX);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        swipeLayout.setOnRefreshListener(() -> {
            // A refresh reloads the courses, and the observer in onViewCreated stops the spinner
            // when they arrive.
            viewModel.loadCourses();
        });
        // Linking the tabs before the pager has an adapter is fine, because TabLayout rebuilds its
        // tabs when the adapter is set later.
        categoryTabs.setupWithViewPager(categoryPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Courses are loaded only when the shared view model has none yet, which avoids a second
        // load after a recreation.
        if (viewModel.coursesLiveData.getValue() == null) {
            viewModel.loadCourses();
        }
        viewModel.coursesLiveData.observe(getViewLifecycleOwner(), courses -> {
            // The courses load after the categories are cached: one page a category.
            swipeLayout.setRefreshing(false);
            // Each emission builds a new adapter from the view model's categories rather than from
            // the emitted courses.
            categoryPager.setAdapter(new SubcategoryPagerAdapter(viewModel.getCategories()));
        });
        if (getArguments() != null) this.categoryId = getArguments().getString("categoryId");
        String categoryId = this.categoryId;
        // There are three cases. With nothing loaded, the category is loaded. With a category
        // loaded but this id missing from categoryCache, the value is cleared and the category is
        // loaded. Otherwise the value is cleared and CategoryCoursesTask runs with the cached id.
        if (viewModel.categoryLiveData.getValue() == null) {
            viewModel.loadCategory(categoryId);
        } else if (viewModel.categoryLiveData.getValue() != null && !viewModel.categoryCache.containsKey(categoryId)) {
            viewModel.categoryLiveData.setValue(null);
            viewModel.loadCategory(categoryId);
        } else {
            viewModel.categoryLiveData.setValue(null);
            // The task runs on AsyncTask's shared thread pool, off the main thread.
            android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(new CategoryCoursesTask(viewModel, categoryId, 1));
        }
        viewModel.categoryLiveData.observe(getViewLifecycleOwner(), category -> {
        });
    }

    /** One page a category: its courses (FilteredCourseFragment), titled by the category. */
    public class SubcategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * Holds one entry per page, used by position for the count, the titles and the page ids.
         */
        public final java.util.List<com.tornevo.core.model.CourseCategoryItem> categories;

        public SubcategoryPagerAdapter(java.util.List<com.tornevo.core.model.CourseCategoryItem> categories) {
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getExamCategory();
        }

        @NonNull
        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Each page receives its own subcategory id under "categoryId".
            args.putString("categoryId", categories.get(position).getId());
            FilteredCourseFragment courses = new FilteredCourseFragment();
            courses.setArguments(args);
            return courses;
        }
    }
}
