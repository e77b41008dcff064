package app.course.ui;

/** A course's videos tab; its list comes from viewModel. */
public class CourseVideosFragment extends CourseItemsFragment {
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
