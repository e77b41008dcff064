package app.course.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The study-material offer: 0 takes it with the course (purchaseMode 1), 1 goes on without it; both then open the payment sheet. */
public final class SheetButtonListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final VideoCourseDetailFragment fragment;
    public final int mode;

    public SheetButtonListener(BottomSheetDialog dialog, VideoCourseDetailFragment fragment, int mode) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.setPurchaseMode(mode == 0 ? 1 : VideoCourseDetailFragment.DEFAULT_VALUE);
        fragment.showPaymentSheet();
    }
}
