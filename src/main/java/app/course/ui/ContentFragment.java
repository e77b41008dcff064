package app.course.ui;

/** A course's content; pull to refresh reloads it (DispatchClickListener action 20). */
public class ContentFragment extends CourseItemsFragment {
    public void refresh() {
        viewModel.fetchItems("content", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchClickListener(this);
    }
}
