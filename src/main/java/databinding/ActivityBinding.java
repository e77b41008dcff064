/*
 * Binds either of two layouts into one shared type. inflate and bind always build the store
 * layout, filling its five views and leaving the player fields null; the second constructor takes
 * the player layout's views from a caller and leaves the store fields null. getRoot returns
 * whichever root was given, so code must know which variant it holds before touching a field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.msstudy.guru.R;

import layoutbinding.CourseBottomSheetBinding;

/**
 * View binding that the code uses under one name: res/layout/fragment_store.xml (built by StoreFragment) and
 * res/layout/activity_simple_exo_player.xml (built by SimpleExoPlayerActivity).
 * The fields of a layout not bound are null.
 */
public final class ActivityBinding implements ViewBinding {
    private final View rootView;
    public final ImageView noCorseImage;
    public final TextView noItem;
    public final LinearLayout noItemLayout;
    public final TextView storeHeading;
    public final RecyclerView storeRecycler;
    public final LinearLayout container;
    public final TextView titleView;
    public final MaterialSpinner spinner;
    /**
     * Binding of the included toolbar; only the player constructor sets it.
     */
    public final CourseBottomSheetBinding toolbarBinding;
    public final PlayerView playerView;

    public ActivityBinding(RelativeLayout rootView, ImageView noCorseImage, TextView noItem, LinearLayout noItemLayout,
                           TextView storeHeading, RecyclerView storeRecycler) {
        this.rootView = rootView;
        this.noCorseImage = noCorseImage;
        this.noItem = noItem;
        this.noItemLayout = noItemLayout;
        this.storeHeading = storeHeading;
        this.storeRecycler = storeRecycler;
        this.container = null;
        this.titleView = null;
        this.spinner = null;
        this.toolbarBinding = null;
        this.playerView = null;
    }

    public ActivityBinding(LinearLayout rootView, LinearLayout container, MaterialSpinner spinner, TextView titleView,
                           CourseBottomSheetBinding toolbarBinding, PlayerView playerView) {
        this.rootView = rootView;
        this.noCorseImage = null;
        this.noItem = null;
        this.noItemLayout = null;
        this.storeHeading = null;
        this.storeRecycler = null;
        this.container = container;
        this.titleView = titleView;
        this.spinner = spinner;
        this.toolbarBinding = toolbarBinding;
        this.playerView = playerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and attached by hand below, because inflating with
        // true would return the parent instead of this layout's root, and bind needs the root
        // itself.
        View root = inflater.inflate(R.layout.fragment_store, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityBinding bind(View rootView) {
        // Casts the root to RelativeLayout, so passing a root of the player layout (a
        // LinearLayout) throws ClassCastException; each child lookup returns null for an absent id
        // rather than failing.
        return new ActivityBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.no_corse_image),
                ViewBindings.findChildViewById(rootView, R.id.no_item),
                ViewBindings.findChildViewById(rootView, R.id.no_item_layout),
                ViewBindings.findChildViewById(rootView, R.id.store_heading),
                ViewBindings.findChildViewById(rootView, R.id.storeRecycler));
    }
}
