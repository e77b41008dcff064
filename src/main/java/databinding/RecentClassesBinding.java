/*
 * Holds the recent classes layout's views as public final fields set only by its constructor: a
 * list with swipe refresh, a no-data layout with its image, a nested no-network binding, and an
 * int variant.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;

/** View binding of res/layout/fragment_recent_classes.xml (built by RecentClassesFragment.onCreateView; variant 0). */
public final class RecentClassesBinding implements ViewBinding {
    public final LinearLayout root;
    public final RelativeLayout noDataLayout;
    public final ImageView noLiveCourseImage;
    public final EmptyStateBinding noNetwork;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * An int stored exactly as the caller passes it; nothing in this class reads it.
     */
    public final int variant;

    public RecentClassesBinding(LinearLayout root, RelativeLayout noDataLayout, ImageView noLiveCourseImage, EmptyStateBinding noNetwork,
                                RecyclerView recycler, SwipeRefreshLayout swipeRefresh, int variant) {
        this.root = root;
        this.noDataLayout = noDataLayout;
        this.noLiveCourseImage = noLiveCourseImage;
        this.noNetwork = noNetwork;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the public root field, whereas most bindings here keep their root private.
        return root;
    }
}
