/*
 * Binds one purchased-course row: thumbnail, title, validity text and four action buttons under a
 * LinearLayout root, plus a mutable model. bind fills the views by id and leaves model null.
 * setModel is the only code here that puts model data on screen, and it writes only the title. The
 * thumbnail, validity text and buttons are left for the caller to fill.
 */
package app.databinding;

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
import com.tornevo.core.model.PurchasedCourseModel;

/** Binding of res/layout/course_purchase_list_item.xml, whose variable "model" is the purchased course. */
public final class CoursePurchaseListItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView thumbnail;
    public final TextView courseTitle;
    public final TextView validityText;
    public final Button downloadButton;
    public final Button invoiceButton;
    public final Button emiPayButton;
    public final Button extendButton;
    /**
     * Public and mutable: assigning it directly skips setModel, so the title text is not updated.
     */
    public PurchasedCourseModel model;

    public CoursePurchaseListItemBinding(LinearLayout rootView, ImageView thumbnail, TextView courseTitle, TextView validityText,
                                         Button downloadButton, Button invoiceButton, Button emiPayButton, Button extendButton) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.courseTitle = courseTitle;
        this.validityText = validityText;
        this.downloadButton = downloadButton;
        this.invoiceButton = invoiceButton;
        this.emiPayButton = emiPayButton;
        this.extendButton = extendButton;
    }

    /** The layout shows the model's title. */
    public void setModel(PurchasedCourseModel model) {
        this.model = model;
        // courseTitle must be non-null here; bind can leave it null if course_title is absent, and
        // then this line throws.
        courseTitle.setText(model == null ? null : model.getTitle());
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CoursePurchaseListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.course_purchase_list_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CoursePurchaseListItemBinding bind(View rootView) {
        // The root must be a LinearLayout; each child lookup yields null when its id is absent.
        return new CoursePurchaseListItemBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.thumbnail),
                ViewBindings.findChildViewById(rootView, R.id.course_title),
                ViewBindings.findChildViewById(rootView, R.id.validity_text),
                ViewBindings.findChildViewById(rootView, R.id.download_button),
                ViewBindings.findChildViewById(rootView, R.id.invoice_button),
                ViewBindings.findChildViewById(rootView, R.id.emi_pay_button),
                ViewBindings.findChildViewById(rootView, R.id.extend_button));
    }
}
