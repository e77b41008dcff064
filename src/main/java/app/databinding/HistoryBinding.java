/*
 * Binds the eleven child views of the course_payment_sheet layout to public final fields under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind, which looks up each id once. The one-argument inflate is a shortcut that builds the tree
 * with no parent. getRoot is the only access to the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/course_payment_sheet.xml (the course payment sheet). */
public final class HistoryBinding implements ViewBinding {
    /**
     * bind casts the received view to LinearLayout before storing it here, so the layout's top
     * element must be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView appliedCouponText;
    public final LinearLayout couponAppliedLayout;
    public final EditText couponInput;
    public final Button couponRemoveButton;
    public final LinearLayout fullPaymentLayout;
    public final LinearLayout installmentLayout;
    public final TextView paymentCourseName;
    public final ImageView paymentImage;
    public final LinearLayout paymentOptionLayout;
    public final TextView paymentPriceKicker;
    public final TextView paymentTotal;

    public HistoryBinding(LinearLayout rootView, TextView appliedCouponText, LinearLayout couponAppliedLayout, EditText couponInput,
                          Button couponRemoveButton, LinearLayout fullPaymentLayout, LinearLayout installmentLayout,
                          TextView paymentCourseName, ImageView paymentImage, LinearLayout paymentOptionLayout,
                          TextView paymentPriceKicker, TextView paymentTotal) {
        this.rootView = rootView;
        this.appliedCouponText = appliedCouponText;
        this.couponAppliedLayout = couponAppliedLayout;
        this.couponInput = couponInput;
        this.couponRemoveButton = couponRemoveButton;
        this.fullPaymentLayout = fullPaymentLayout;
        this.installmentLayout = installmentLayout;
        this.paymentCourseName = paymentCourseName;
        this.paymentImage = paymentImage;
        this.paymentOptionLayout = paymentOptionLayout;
        this.paymentPriceKicker = paymentPriceKicker;
        this.paymentTotal = paymentTotal;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HistoryBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout parameters from, so the
        // root's layout_ attributes from the XML are not applied until something adds it to a
        // parent. false keeps parent.addView from running on the null parent.
        return inflate(inflater, null, false);
    }

    public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed at false here, so the inflater returns the new root and the
        // optional addView below does the attaching.
        View root = inflater.inflate(R.layout.course_payment_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HistoryBinding bind(View rootView) {
        // Lookups are not checked. An id missing from the layout leaves its field null, and a view
        // of the wrong type throws ClassCastException on this call.
        return new HistoryBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.applied_coupon_text),
                ViewBindings.findChildViewById(rootView, R.id.coupon_applied_layout),
                ViewBindings.findChildViewById(rootView, R.id.coupon_input),
                ViewBindings.findChildViewById(rootView, R.id.coupon_remove_button),
                ViewBindings.findChildViewById(rootView, R.id.full_payment_layout),
                ViewBindings.findChildViewById(rootView, R.id.installment_layout),
                ViewBindings.findChildViewById(rootView, R.id.payment_course_name),
                ViewBindings.findChildViewById(rootView, R.id.payment_image),
                ViewBindings.findChildViewById(rootView, R.id.payment_option_layout),
                ViewBindings.findChildViewById(rootView, R.id.payment_price_kicker),
                ViewBindings.findChildViewById(rootView, R.id.payment_total));
    }
}
