/*
 * Binds the item_detail_view layout, keeping its FrameLayout root and the child found under the
 * detail_view id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.msstudy.guru.R;

/** View binding of res/layout/item_detail_view.xml. */
public final class ItemDetailViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so bind accepts any widget class under detail_view without a cast
     * failure. Callers must cast it themselves to use type-specific methods.
     */
    public final View detailView;

    public ItemDetailViewBinding(FrameLayout rootView, View detailView) {
        this.rootView = rootView;
        this.detailView = detailView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemDetailViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemDetailViewBinding bind(View rootView) {
        // Returns a binding even when detail_view is absent, with detailView left null.
        return new ItemDetailViewBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.detail_view));
    }
}
