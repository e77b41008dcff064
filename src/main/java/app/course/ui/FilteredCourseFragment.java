package app.course.ui;

/** Courses of a category, or those matching a search text within it. */
public class FilteredCourseFragment extends CourseItemsFragment {
    public String categoryId;
    public String searchQuery;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments() == null ? null : getArguments().getString("categoryId");
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new com.amplifyframework.devmenu.i_2(this);
    }
}
