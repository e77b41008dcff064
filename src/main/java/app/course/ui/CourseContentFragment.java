package app.course.ui;

/** A course's content tab; its list comes from viewModel. */
public class CourseContentFragment extends CourseItemsFragment {
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
