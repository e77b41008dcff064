package app.course.ui;

/** A course's classes; pull to refresh reloads it (DispatchClickListener action 12). Its screen is not in the first commit. */
public class ClassesFragment extends CourseItemsFragment {
    public static final int DEFAULT_VALUE = 0;

    public void loadClasses() {
        viewModel.fetchItems("classes", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchClickListener(this);
    }
}
