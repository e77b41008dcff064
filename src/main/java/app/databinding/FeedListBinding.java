/*
 * Binds the feed list layout, whose NestedScrollView root wraps a RecyclerView. The private
 * constructor is reached only through bind. bind treats the recycler as required and throws if it
 * is absent, so every instance holds a non-null recycler.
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

/** View binding of res/layout/fragment_feed_list.xml. */
public final class FeedListBinding implements ViewBinding {
    /**
     * Serves as the root itself, so getRoot returns this same object.
     */
    public final NestedScrollView scrollContainer;
    public final RecyclerView recycler;

    private FeedListBinding(NestedScrollView scrollContainer, RecyclerView recycler) {
        this.scrollContainer = scrollContainer;
        this.recycler = recycler;
    }

    @Override
    public NestedScrollView getRoot() {
        return scrollContainer;
    }

    public static FeedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent must be non-null only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FeedListBinding bind(View rootView) {
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
        // A missing recycler fails here with its resource name rather than later as a null field.
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler)));
        }
        // The root must be a NestedScrollView, or the cast throws ClassCastException.
        return new FeedListBinding((NestedScrollView) rootView, recycler);
    }
}
