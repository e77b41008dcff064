package app.course.ui;

/** The timetable tab of an exam's YouTube classes: the exam's ("examid") timetable, under a pull to refresh that reloads it. */
public class TimetableFragment extends CourseItemsFragment {
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return () -> viewModel.fetchItems("timetable", getArguments().getString("examid"), null, null, null, 0, this);
    }
}
