package app.course.ui;

/** A course's feed tab; its list comes from viewModel. */
public class CourseFeedFragment extends CourseItemsFragment {
    public void loadData() {
        viewModel.fetchItems("feed", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
