package app.course.ui;

/** A course's tests tab; its list comes from viewModel. */
public class CourseTestsFragment extends CourseItemsFragment {
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
