package app.course.ui;

/** A course's resources tab; its list comes from viewModel. */
public class CourseResourcesFragment extends CourseItemsFragment {
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
