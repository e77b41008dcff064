/*
 * Binds the purchase screen's LinearLayout root, its reveal button, and the revealed view, which
 * is typed as plain View. inflate creates the layout and bind finds both children by id, keeping
 * null for any child that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.msstudy.guru.R;

/** View binding of res/layout/activity_my_purchase.xml. */
public final class ActivityMyPurchaseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button revealButton;
    public final View revealedView;

    public ActivityMyPurchaseBinding(LinearLayout rootView, Button revealButton, View revealedView) {
        this.rootView = rootView;
        this.revealButton = revealButton;
        this.revealedView = revealedView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMyPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_purchase, parent, false);
        // Attachment is done by hand after inflating, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMyPurchaseBinding bind(View rootView) {
        // The root must be a LinearLayout for this cast to succeed.
        return new ActivityMyPurchaseBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.reveal_button),
                ViewBindings.findChildViewById(rootView, R.id.revealed_view));
    }
}
