/*
 * Handles a tap on a course item, with the integer action picking one of three responses for the
 * bound course. Action 0 stores the course as JSON in the fragment's SharedPreferences and opens
 * the installment screen. Action 1 passes the course's id, test series id and paid flag to
 * whichever known host activity type shows test series, then finishes that activity. Any other
 * value records a purchase notification and asks the fragment's course view model to fetch the
 * course.
 */
package app.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseInstallmentActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchaseNotificationModel;
import com.tornevo.core.model.PurchaseType;
import com.google.gson.Gson;
import app.util.AppUtils;

public final class CourseClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for installments, 1 for the test series, and any other
     * value for the purchase path.
     */
    public final int action;
    public final CourseFragment fragment;
    public final CourseModel course;

    public CourseClickListener2(CourseFragment fragment, CourseModel course, int action) {
        this.action = action;
        this.fragment = fragment;
        this.course = course;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CourseFragment courseFragment = this.fragment;
                CourseModel course = this.course;
                // The JSON under COURSE_INSTALLMENT_MODEL is the only course data handed over,
                // since the Intent carries no extras; apply updates the in-memory preferences at
                // once, before the activity starts.
                courseFragment.sharedPreferences.edit()
                        .putString("COURSE_INSTALLMENT_MODEL", new Gson().toJson(course)).apply();
                courseFragment.startActivity(new Intent(courseFragment.activity, CourseInstallmentActivity.class));
                return;
            }
            case 1: {
                Fragment courseFragment = this.fragment;
                CourseModel course = this.course;
                Activity activity = courseFragment.getActivity();
                // Only three host types are matched. On any other host no test series is opened,
                // but the activity is still finished below.
                if (activity instanceof CourseActivity) {
                    ((CourseActivity) activity).showTestSeries(course.getId(), course.getTest_series_id(),
                            course.getIsPaid());
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showTestSeries(course, course.getId(), course.getTest_series_id(),
                            course.getIsPaid());
                } else if (activity instanceof ExampurStyleCourseActivity) {
                    ((ExampurStyleCourseActivity) activity).showTestSeries(course.getId(),
                            course.getTest_series_id(), course.getIsPaid());
                }
                activity.finish();
                return;
            }
            default: {
                CourseFragment baseFragment = this.fragment;
                CourseModel course = this.course;
                // The notification is saved before the fetch starts. It is tagged
                // PurchaseType.Course and carries the course's name, id, thumbnail and test series
                // id.
                AppUtils.savePurchaseNotification(baseFragment.context,
                        new PurchaseNotificationModel(course.getCourseName(), course.getId(),
                                course.getCourseThumbnail(), course.getTest_series_id(), PurchaseType.Course));
                String id = course.getId();
                // The fragment itself is passed along with the id.
                baseFragment.courseViewModel.fetchCourse(baseFragment, id);
                return;
            }
        }
    }
}
