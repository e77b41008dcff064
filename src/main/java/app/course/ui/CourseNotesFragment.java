package app.course.ui;

/** A course's notes tab; its list comes from viewModel. */
public class CourseNotesFragment extends CourseItemsFragment {
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
