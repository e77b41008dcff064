package app.course.ui;

/** A course's resources tab; its list comes from viewModel. */
public class CourseResourcesFragment extends CourseItemsFragment {
}
