/*
 * Shows teacher paid courses as a list or singly, and signals an empty result.
 */
package app.ui.callback;

import com.tornevo.core.model.TeacherPaidCourseModel;

import java.util.List;

public interface TeacherPaidListCallback extends BaseCallback {
    void showPaidCourses(List<TeacherPaidCourseModel> data);

    void showPaidCourse(TeacherPaidCourseModel model);

    void onCoursesEmpty();
}
