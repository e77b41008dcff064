/*
 * Binds the item_action_button layout: a FrameLayout root holding one button, looked up by id once
 * in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.msstudy.guru.R;

/** View binding of res/layout/item_action_button.xml. */
public final class ItemActionButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button actionButton;

    public ItemActionButtonBinding(FrameLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the call returns this item's root, not the parent;
        // addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.item_action_button, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemActionButtonBinding bind(View rootView) {
        // The button lookup is not checked, so actionButton is null if the layout lacks
        // action_button.
        return new ItemActionButtonBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.action_button));
    }
}
