package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CourseViewModel;
import app.ui.adapters.TitleListAdapter;
import app.ui.callback.CourseListCallback;

/**
 * The "My Courses" list: course names, pulled to refresh through RefreshDispatcher (mode 0 with the
 * "filter" argument, the exam category, else 1).
 */
public class CoursesFragment extends BaseFragment implements CourseListCallback {
    public CourseViewModel viewModel;
    public String filter;
    public CourseListCallback callback = this;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recycler;
    public final List<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        filter = getArguments() == null ? null : getArguments().getString("filter");
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new TitleListAdapter(titles));
        swipeRefresh.setOnRefreshListener(new RefreshDispatcher(this, filter != null ? 0 : 1));
        showCourses(viewModel.getCourses());
    }

    @Override
    public void showCourse(CourseModel courseModel) {
    }

    @Override
    public void showCourses(List<CourseModel> courseModelList) {
        swipeRefresh.setRefreshing(false);
        titles.clear();
        for (CourseModel course : courseModelList) titles.add(course.getCourseName());
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFilteredCourses(List<CourseModel> courseModelList) {
        showCourses(courseModelList);
    }

    @Override
    public void onCoursesCleared() {
    }

    @Override
    public void onCourseListRefresh() {
        swipeRefresh.setRefreshing(false);
    }
}
