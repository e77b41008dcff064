/*
 * Holds the views of one purchase list row: a logo, a title and subtitle text, and three buttons.
 * inflate builds the row detached, adds it to parent on request, and calls bind. bind casts the
 * root to LinearLayout and fills each field from a lookup by id. No lookup is checked, so a view
 * missing from the layout leaves its field null, and callers must test it before use.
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

/** Binding of res/layout/other_purchase_list_item.xml (study material, notes, products, test series rows). */
public final class OtherPurchaseListItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView logo;
    /**
     * Filled from R.id.purchase_title, so the field name and the layout id differ.
     */
    public final TextView title;
    /**
     * Filled from R.id.purchase_subtitle.
     */
    public final TextView subtitle;
    public final Button actionButton;
    public final Button downloadButton;
    public final Button invoiceButton;

    public OtherPurchaseListItemBinding(LinearLayout rootView, ImageView logo, TextView title, TextView subtitle,
                                        Button actionButton, Button downloadButton, Button invoiceButton) {
        this.rootView = rootView;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.downloadButton = downloadButton;
        this.invoiceButton = invoiceButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    public static OtherPurchaseListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.other_purchase_list_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static OtherPurchaseListItemBinding bind(View rootView) {
        // The arguments follow the constructor's order. Each generic lookup result is cast to its
        // parameter's type, so an id bound to a different widget class fails here with
        // ClassCastException.
        return new OtherPurchaseListItemBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.logo),
                ViewBindings.findChildViewById(rootView, R.id.purchase_title),
                ViewBindings.findChildViewById(rootView, R.id.purchase_subtitle),
                ViewBindings.findChildViewById(rootView, R.id.action_button),
                ViewBindings.findChildViewById(rootView, R.id.download_button),
                ViewBindings.findChildViewById(rootView, R.id.invoice_button));
    }
}
