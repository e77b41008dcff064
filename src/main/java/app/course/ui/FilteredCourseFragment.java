package app.course.ui;

/**
 * Courses of a category, or those matching a search text within it ("categoryId" argument). A tapped course is
 * selected (SELECTED_GOOGLE_DRIVE_COURSE) and opens its Google Drive course page, in teacher mode inside
 * TeacherCourseFragment.
 */
public class FilteredCourseFragment extends CourseItemsFragment {
    public String categoryId;
    public String searchQuery;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments() == null ? null : getArguments().getString("categoryId");
        adapter.onItemClick = course -> {
            sharedPreferences.edit().putString("SELECTED_GOOGLE_DRIVE_COURSE", new com.google.gson.Gson().toJson(course)).apply();
            startActivity(new android.content.Intent(getContext(), getParentFragment() instanceof TeacherCourseFragment
                    ? com.tornevo.core.activity.TeacherDetailsActivity.class : com.tornevo.core.activity.GoogleDriveCourseActivity.class));
        };
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new app.listeners.DispatchRefreshListener(this);
    }
}
