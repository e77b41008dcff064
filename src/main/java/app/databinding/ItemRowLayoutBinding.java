/*
 * Wraps the inflated item_row_layout view tree. inflate builds the view without attaching it, adds
 * it to parent if asked, and passes it to bind. bind casts the root to FrameLayout and stores the
 * result of looking up row_layout without checking it, so rowLayout is null when that id is
 * absent.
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

/** View binding of res/layout/item_row_layout.xml. */
public final class ItemRowLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout rowLayout;

    public ItemRowLayoutBinding(FrameLayout rootView, LinearLayout rowLayout) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemRowLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView lets one path serve both attach modes. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_row_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemRowLayoutBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new ItemRowLayoutBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.row_layout));
    }
}
