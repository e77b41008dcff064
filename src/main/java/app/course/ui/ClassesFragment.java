package app.course.ui;

/** A course's classes; pull to refresh reloads it (DispatchClickListener action 12). */
public class ClassesFragment extends CourseItemsFragment {
    public void loadClasses() {
        viewModel.fetchItems("classes", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchClickListener(this);
    }
}
