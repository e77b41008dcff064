/*
 * Sends clicks on the course detail screen's controls to VideoCourseDetailFragment, with one
 * listener per control and its mode fixed when built. The playback modes change the fragment's
 * player and store the paused state in its preferences. Modes 5 and up first dismiss the payments
 * dialog and then hand off to the fragment or the activity.
 */
package app.course.ui;

import android.view.View;

import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.PurchaseType;

import app.helpers.PreferenceBoolHelper;

/**
 * The course detail page's buttons, by mode: 0 plays the demo, 1 toggles mute, 2 pauses and 3
 * plays from the player's controls (IS_VIDEO_PAUSED keeps the choice for the scroll listener),
 * 4 applies the typed coupon, 5 pays with Paytm, 6 pays the full amount with Razorpay, 7 pays the
 * installment amount with Razorpay.
 */
public final class FragmentActionListener implements View.OnClickListener {
    public final VideoCourseDetailFragment fragment;
    public final int mode;

    public FragmentActionListener(VideoCourseDetailFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            // Modes 0 and 3 do the same thing: clear the paused flag and resume. With no player,
            // only the flag changes.
            case 3:
                PreferenceBoolHelper.putBoolean(fragment.prefs, "IS_VIDEO_PAUSED", false);
                if (fragment.player != null) fragment.player.setPlayWhenReady(true);
                break;
            case 1:
                // The new state is the opposite of the stored VIDEO_MUTE value. With nothing
                // stored yet, the default is false, so true is passed.
                fragment.setMuted(!fragment.prefs.getBoolean("VIDEO_MUTE", false));
                break;
            case 2:
                PreferenceBoolHelper.putBoolean(fragment.prefs, "IS_VIDEO_PAUSED", true);
                if (fragment.player != null) fragment.player.setPlayWhenReady(false);
                break;
            case 4:
                fragment.paymentRepository.applyCoupon(fragment, new DiscountRequestModel(
                        fragment.paymentsBinding.couponInput.getText().toString().trim(),
                        String.valueOf(PurchaseType.Course.getKey()), fragment.courseModel.getId()));
                break;
            case 5:
                fragment.paymentsDialog.dismiss();
                fragment.onCourseShare();
                break;
            case 6:
                fragment.paymentsDialog.dismiss();
                fragment.onCourseClose();
                break;
            // Every mode above 6 ends up here. The activity must be a CourseExploreActivity or the
            // cast throws, and the course id must parse as an int.
            default:
                fragment.paymentsDialog.dismiss();
                ((CourseExploreActivity) fragment.requireActivity()).startCoursePayment(
                        Integer.parseInt(fragment.courseModel.getId()), PurchaseType.Course.getKey(),
                        fragment.courseModel.getCourseName(), fragment.courseModel.getInstallmentAmount(),
                        fragment.requireActivity(), fragment.getPurchaseMode(), 1);
                break;
        }
    }
}
