package app.course.ui;

/** A course's syllabus tab; its list comes from viewModel. */
public class CourseSyllabusFragment extends CourseItemsFragment {
    public void loadData() {
        viewModel.fetchItems("syllabus", courseId, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
