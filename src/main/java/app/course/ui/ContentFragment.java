package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** A course's content; pull to refresh reloads it (DispatchClickListener action 20). Its screen is not in the first commit. */
public class ContentFragment extends BaseFragment {
    public String courseId;
    public CourseItemsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
    }

    public void refresh() {
        viewModel.fetchItems("content", courseId, null, null, null, 0, this);
    }
}
