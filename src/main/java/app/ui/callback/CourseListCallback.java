/*
 * Delivers courses as a single item, a full list or a filtered list, with clear and refresh
 * notices.
 */
package app.ui.callback;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface CourseListCallback extends BaseCallback {
    void showCourse(CourseModel courseModel);
    void showCourses(List<CourseModel> courseModelList);
    void showFilteredCourses(List<CourseModel> courseModelList);
    void onCoursesCleared();
    void onCourseListRefresh();
}
