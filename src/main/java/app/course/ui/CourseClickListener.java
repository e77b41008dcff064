/*
 * Handles taps on course purchase views, choosing one of three actions by an integer mode fixed at
 * construction. Modes 0 and 1 first save a purchase notification for the course through AppUtils.
 * Mode 0 then either starts the purchase at once or shows a bottom sheet of pricing plans, and
 * mode 1 hands the course id to the owner's purchase helper. Any other mode closes the upsell
 * dialog, stores the selected upsell items as JSON and opens the payment sheet. Every dialog,
 * preference and helper used here is read from the owning VideoCourseDetailFragment.
 */
package app.course.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.PricingPlanAdapter;
import app.util.AppUtils;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchaseNotificationModel;
import com.tornevo.core.model.PurchaseType;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.msstudy.guru.R;

import sheetbinding.CourseBottomSheetBinding;

public final class CourseClickListener implements View.OnClickListener{
    /**
     * Picks the branch in onClick: 0 for plans or a direct purchase, 1 for the purchase helper,
     * and any other value for the upsell path.
     */
    public final int mode;
    public final VideoCourseDetailFragment owner;
    public final CourseModel courseModel;

    public CourseClickListener(VideoCourseDetailFragment owner, CourseModel courseModel, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.courseModel = courseModel;

    }
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Show pricing plans dialog or start purchase
                FragmentActivity activity = owner.requireActivity();
                String courseName = courseModel.getCourseName();
                String id = courseModel.getId();
                String courseThumbnail = courseModel.getCourseThumbnail();
                String test_series_id = courseModel.getTest_series_id();
                PurchaseType type = PurchaseType.Course;
                PurchaseNotificationModel pNotificationModel = new PurchaseNotificationModel(courseName, id, courseThumbnail, test_series_id, type);

                AppUtils.savePurchaseNotification(activity, pNotificationModel);
                // With a null or empty plan list there is nothing to choose from, so the purchase
                // starts straight away with the argument "-1".
                if (AppUtils.isNullOrEmptyList(courseModel.getPricingPlans())) {
                    owner.startPurchase("-1");
                } else {
                    PricingPlanAdapter pricingPlanAdapter = new PricingPlanAdapter(owner.courseModel, owner);
                    // The sheet is kept on the owner rather than in a local, so each click builds
                    // a new one and overwrites the earlier reference.
                    owner.pricingPlansDialog = new BottomSheetDialog(owner.context, R.style.SheetDialog);
                    CourseBottomSheetBinding courseBottomSheetBinding = CourseBottomSheetBinding.inflate(owner.getLayoutInflater());
                    owner.pricingPlansDialog.setContentView(courseBottomSheetBinding.getRoot());
                    RecyclerView planList = (RecyclerView) courseBottomSheetBinding.recyclerView;
                    Context hostActivity = owner.getActivity();
                    planList.setLayoutManager(new LinearLayoutManager(hostActivity));
                    ((RecyclerView) courseBottomSheetBinding.recyclerView).setAdapter((RecyclerView.Adapter) pricingPlanAdapter);

                    // This guards against calling show on a sheet that is already on screen.
                    if (!owner.pricingPlansDialog.isShowing()) {
                        owner.pricingPlansDialog.show();
                    }
                }
                break;
            case 1:
                Context context = owner.context;
                String courseName1 = courseModel.getCourseName();
                String id1 = courseModel.getId();
                String courseThumbnail1 = courseModel.getCourseThumbnail();
                String test_series_id1 = courseModel.getTest_series_id();
                PurchaseType type1 = PurchaseType.Course;
                PurchaseNotificationModel pNotificationModel1 = new PurchaseNotificationModel(courseName1, id1, courseThumbnail1, test_series_id1, type1);

                AppUtils.savePurchaseNotification(context, pNotificationModel1);
                String id2 = courseModel.getId();
                // Unlike mode 0, this path never looks at pricing plans and always requests the
                // purchase by the course id.
                owner.purchaseHelper.requestPurchase(owner, id2);
                break;
            default:
                // Close dialog, store the selected upsell items and go on to payment
                if (owner.upSellDialog.isShowing()) {
                    owner.upSellDialog.dismiss();
                }
                // Gson serialises the owner's current selection under "COURSE_UPSELL_ITEMS".
                // Because apply updates the in-memory preferences at once, showPaymentSheet can
                // read the new value even before the disk write finishes.
                owner.preferences.edit().putString("COURSE_UPSELL_ITEMS", new com.google.gson.Gson().toJson(owner.upSellSelectedItems)).apply();
                owner.showPaymentSheet();
                break;
        }
    }
}
