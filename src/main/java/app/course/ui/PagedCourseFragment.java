package app.course.ui;

/** A course's list loaded page by page; currentPage is the page asked for last. */
public class PagedCourseFragment extends CourseItemsFragment {
    public int currentPage;

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
