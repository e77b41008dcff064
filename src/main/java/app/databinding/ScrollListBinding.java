/*
 * Binds fragment_scroll_list's NestedScrollView root to its required RecyclerView. inflate
 * inflates without attaching, adds the view to parent when attachToParent is true, and passes the
 * root to bind. bind throws NullPointerException naming R.id.recycler if that child is absent, and
 * otherwise builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_scroll_list.xml. */
public final class ScrollListBinding implements ViewBinding {
    /**
     * getRoot returns this same object.
     */
    public final NestedScrollView scrollView;
    public final RecyclerView recycler;

    /**
     * Private, so bind is the only way to create one, and bind never passes a null recycler.
     */
    private ScrollListBinding(NestedScrollView scrollView, RecyclerView recycler) {
        this.scrollView = scrollView;
        this.recycler = recycler;
    }

    @Override
    public NestedScrollView getRoot() {
        return scrollView;
    }

    public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_scroll_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ScrollListBinding bind(View rootView) {
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler)));
        }
        // Throws ClassCastException if the root is not a NestedScrollView.
        return new ScrollListBinding((NestedScrollView) rootView, recycler);
    }
}
