package app.course.ui;

/** A course's updates tab; its list comes from viewModel. */
public class CourseUpdatesFragment extends CourseItemsFragment {
    public void refresh() {
        viewModel.fetchItems("updates", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
