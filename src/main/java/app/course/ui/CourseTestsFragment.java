package app.course.ui;

/** A course's tests tab; its list comes from viewModel. */
public class CourseTestsFragment extends CourseItemsFragment {
}
