package app.course.ui;

/**
 * The subjects tab of an exam's YouTube classes ("examid" argument): its list under a pull to refresh that reloads it
 * (DispatchClickListener action 24).
 */
public class SubjectsFragment extends CourseItemsFragment {
    public static final int DEFAULT_VALUE = 0;

    public void loadSubjects() {
        viewModel.fetchItems("subjects", getArguments() != null ? getArguments().getString("examid") : null, null, null, null, 0, this);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchClickListener(this);
    }
}
