/*
 * Binds the item_layout layout: a FrameLayout root with one LinearLayout child, found by id in
 * bind after inflate builds the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.msstudy.guru.R;

/** View binding of res/layout/item_layout.xml. */
public final class ItemLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Found by the item_layout id, which shares the layout resource's name but refers to this
     * child, not to the root.
     */
    public final LinearLayout itemLayout;

    public ItemLayoutBinding(FrameLayout rootView, LinearLayout itemLayout) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemLayoutBinding bind(View rootView) {
        // If the root is not a FrameLayout, or item_layout is not a LinearLayout, this call throws
        // ClassCastException; a missing item_layout gives a null field.
        return new ItemLayoutBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.item_layout));
    }
}
