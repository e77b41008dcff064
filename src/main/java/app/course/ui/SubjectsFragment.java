package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** The subjects tab of an exam's YouTube classes; it is given the "examid" argument (its content is not in the first commit). */
public class SubjectsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public CourseItemsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
    }

    public void loadSubjects() {
        viewModel.fetchItems("subjects", getArguments() != null ? getArguments().getString("examid") : null, null, null, null, 0, this);
    }
}
