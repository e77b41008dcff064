/*
 * Routes a click on a course row to one action, chosen by the integer type fixed when the listener
 * is built: starting a purchase, opening demo or detail pages, recording a free course, or
 * offering pricing plans. Each listener holds one adapter and one course. The adapter supplies
 * both the hosting CategorizedCourseActivity and the callback listener that the branches use. Paid
 * status is read from the course's isPaid string, which the branches compare against "0" or "1".
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import sheetbinding.CourseBottomSheetBinding;
import logging.Logger;
import app.util.AppUtils;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchaseNotificationModel;
import com.tornevo.core.model.PurchaseType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.msstudy.guru.R;

public final class CourseClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 3 each have their own case, and any other value
     * takes the default branch.
     */
    public final int type;
    public final CourseAdapter adapter;
    public final CourseModel course;

    public CourseClickListener(CourseAdapter courseAdapter, CourseModel courseModel, int type) {
        this.type = type;
        this.adapter = courseAdapter;
        this.course = courseModel;
    }

    @Override
    public final void onClick(View view) {
        CourseModel courseModel = this.course;
        CourseAdapter courseAdapter = this.adapter;
        switch (type) {
            case 0:
                // Saves a notification built from the course's name, id, thumbnail and test series
                // id, typed as a course purchase, and only then hands the id to the adapter's
                // listener.
                AppUtils.savePurchaseNotification(courseAdapter.activity, new PurchaseNotificationModel(courseModel.getCourseName(), courseModel.getId(), courseModel.getCourseThumbnail(), courseModel.getTest_series_id(), PurchaseType.Course));
                courseAdapter.listener.onPurchaseStarted(courseModel.getId());
                return;
            case 1:
                // A free course opens the demo page only; others open course details. The id must
                // parse as an int. A null isPaid throws here, while the other cases compare null-safely.
                if (courseModel.getIsPaid().equals("0")) {
                    courseAdapter.activity.openPage("View Demo", 1, Integer.parseInt(courseModel.getId()), false);
                    return;
                }
                courseAdapter.activity.openCourseDetails(courseModel, courseModel.getId(), courseModel.getTest_series_id(), courseModel.getIsPaid());
                return;
            case 2:
                // Logs the course, tells the listener a free course was chosen, then opens the
                // user's courses; the default branch repeats these three steps for unpaid courses.
                Logger.log(courseModel.toString());
                courseAdapter.listener.onFreeCourseSelected(courseModel);
                courseAdapter.activity.openMyCourses();
                return;
            case 3:
                String isPaid = courseModel.getIsPaid();
                CategorizedCourseActivity categorizedCourseActivity = courseAdapter.activity;
                // Any isPaid other than "1", null included, goes on to the purchase path below.
                if ("1".equals(isPaid)) {
                    categorizedCourseActivity.openCourseDetails(courseModel, courseModel.getId(), courseModel.getTest_series_id(), courseModel.getIsPaid());
                    return;
                }
                AppUtils.savePurchaseNotification(categorizedCourseActivity, new PurchaseNotificationModel(courseModel.getCourseName(), courseModel.getId(), courseModel.getCourseThumbnail(), courseModel.getTest_series_id(), PurchaseType.Course));
                // With a null or empty plan list the activity is asked to show plans with the
                // marker "-1" instead of building the sheet here.
                if (AppUtils.isNullOrEmptyList(courseModel.getPricingPlans())) {
                    categorizedCourseActivity.showPricingPlans(courseModel, "-1");
                    return;
                }
                PricingPlanAdapter pricingPlanAdapter = new PricingPlanAdapter(courseModel, categorizedCourseActivity);
                // A new dialog replaces the activity's field on each click, so the activity always
                // holds the sheet created last.
                categorizedCourseActivity.bottomSheetDialog = new BottomSheetDialog(categorizedCourseActivity, R.style.SheetDialog);
                CourseBottomSheetBinding binding = CourseBottomSheetBinding.inflate(categorizedCourseActivity.getLayoutInflater());
                categorizedCourseActivity.bottomSheetDialog.setContentView(binding.getRoot());
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(categorizedCourseActivity, LinearLayoutManager.VERTICAL, false));
                binding.recyclerView.setAdapter(pricingPlanAdapter);
                // The dialog was created a few lines above and has not been shown, so this check
                // passes and show is reached.
                if (categorizedCourseActivity.bottomSheetDialog.isShowing()) {
                    return;
                }
                categorizedCourseActivity.bottomSheetDialog.show();
                return;
            default:
                // Unknown types behave like case 3 for paid courses and like case 2 for everything
                // else.
                if ("1".equals(courseModel.getIsPaid())) {
                    courseAdapter.activity.openCourseDetails(courseModel, courseModel.getId(), courseModel.getTest_series_id(), courseModel.getIsPaid());
                    return;
                }
                Logger.log(courseModel.toString());
                courseAdapter.listener.onFreeCourseSelected(courseModel);
                courseAdapter.activity.openMyCourses();
                return;
        }
    }
}
