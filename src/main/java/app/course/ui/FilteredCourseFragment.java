package app.course.ui;

/** Courses of a category, or those matching a search text within it. */
public class FilteredCourseFragment extends CourseItemsFragment {
    public String categoryId;
    public String searchQuery;
}
