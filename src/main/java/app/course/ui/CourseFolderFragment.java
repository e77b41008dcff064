package app.course.ui;

/** A folder of a course's content (folderId null or empty: the root); the adapter holds what was loaded. */
public class CourseFolderFragment extends CourseItemsFragment {
    public String folderId;

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
