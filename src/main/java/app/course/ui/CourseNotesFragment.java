package app.course.ui;

/** A course's notes tab; its list comes from viewModel. */
public class CourseNotesFragment extends CourseItemsFragment {
}
