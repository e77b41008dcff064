package app.course.ui;

/** A course's content tab; its list comes from viewModel. */
public class CourseContentFragment extends CourseItemsFragment {
}
