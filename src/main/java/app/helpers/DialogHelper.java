/*
 * Sets a study-material sheet's root as a bottom-sheet dialog's content and chooses whether
 * tapping outside the sheet cancels the dialog.
 */
package app.helpers;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.course.InstantDoubtsBinding;

/** Puts a sheet's content into its dialog. */
public class DialogHelper {
    public static void setContent(InstantDoubtsBinding binding, BottomSheetDialog dialog, boolean cancelOnTouchOutside) {
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
