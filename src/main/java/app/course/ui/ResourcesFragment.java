package app.course.ui;

/** A course's resources; pull to refresh reloads it (DispatchClickListener action 19). */
public class ResourcesFragment extends CourseItemsFragment {
    public static final int DEFAULT_VALUE = 0;

    public void loadResources() {
        viewModel.fetchItems("resources", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchClickListener(this);
    }
}
