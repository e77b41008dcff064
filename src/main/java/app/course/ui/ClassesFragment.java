package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** A course's classes; pull to refresh reloads it (DispatchClickListener action 12). Its screen is not in the first commit. */
public class ClassesFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public String courseId;
    public CourseItemsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
    }

    public void loadClasses() {
        viewModel.fetchItems("classes", courseId, null, null, null, 0, this);
    }
}
