package app.course.ui;

/** A course's doubts tab; its list comes from viewModel. */
public class CourseDoubtsFragment extends CourseItemsFragment {
    public void reload() {
        viewModel.fetchItems("doubts", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
