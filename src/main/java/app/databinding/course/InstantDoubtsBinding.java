/*
 * Binds the study-material offer sheet: an image, a title text, price and discount-price texts,
 * and yes and no buttons under a LinearLayout root. inflate(inflater) creates the sheet without a
 * parent, and the three-argument form may attach it. bind stores each lookup without null checks.
 * DialogHelper.setContent is one consumer and places the root into a BottomSheetDialog.
 */
package app.databinding.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/course_study_material_sheet.xml (the study-material offer sheet). */
public final class InstantDoubtsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView materialDiscountPrice;
    public final ImageView materialImage;
    public final TextView materialPrice;
    public final TextView materialTitle;
    public final Button noButton;
    public final Button yesButton;

    /**
     * Public, so views may also be passed in directly. The parameters follow the alphabetical
     * order of the fields, and bind passes its lookups in that same order.
     */
    public InstantDoubtsBinding(LinearLayout rootView, TextView materialDiscountPrice, ImageView materialImage,
                                TextView materialPrice, TextView materialTitle, Button noButton, Button yesButton) {
        this.rootView = rootView;
        this.materialDiscountPrice = materialDiscountPrice;
        this.materialImage = materialImage;
        this.materialPrice = materialPrice;
        this.materialTitle = materialTitle;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstantDoubtsBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and no layout params from a container are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    public static InstantDoubtsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_study_material_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InstantDoubtsBinding bind(View rootView) {
        // Argument order must match the constructor. The two price texts and the title are all
        // TextViews, so swapped ids would compile and bind the wrong views without error.
        return new InstantDoubtsBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.material_discount_price),
                ViewBindings.findChildViewById(rootView, R.id.material_image),
                ViewBindings.findChildViewById(rootView, R.id.material_price),
                ViewBindings.findChildViewById(rootView, R.id.material_title),
                ViewBindings.findChildViewById(rootView, R.id.no_button),
                ViewBindings.findChildViewById(rootView, R.id.yes_button));
    }
}
