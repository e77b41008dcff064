package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** A course's resources; pull to refresh reloads it (DispatchClickListener action 19). Its screen is not in the first commit. */
public class ResourcesFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public String courseId;
    public CourseItemsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
    }

    public void loadResources() {
        viewModel.fetchItems("resources", courseId, null, null, null, 0, this);
    }
}
