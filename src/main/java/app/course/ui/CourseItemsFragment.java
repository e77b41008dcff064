package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** Base of a course's content tabs that pull to refresh reloads (i_2, DispatchClickListener): the course and its list's view model. */
public class CourseItemsFragment extends BaseFragment {
    public String courseId;
    public CourseItemsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
    }
}
