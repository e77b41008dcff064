/*
 * Binds the categorized book list: a RecyclerView, plus an image, a text and a layout named for
 * the no-item case, all under a RelativeLayout root. inflate builds the layout and passes it to
 * bind, which fills each field from an id lookup. Absent children stay null, so callers must check
 * them before use.
 */
package app.databinding;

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

import com.msstudy.guru.R;

/** View binding of res/layout/categorized_book_fragment_layout.xml (CategorizedBookFragment). */
public final class CategorizedBookFragmentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Filled from the id categorized_book_recycler, not from an id named after the field.
     */
    public final RecyclerView recyclerView;
    /**
     * The field name matches the id no_corse_image exactly as that id is spelled.
     */
    public final ImageView noCorseImage;
    public final TextView noItem;
    public final LinearLayout noItemLayout;

    public CategorizedBookFragmentBinding(RelativeLayout rootView, RecyclerView recyclerView, ImageView noCorseImage,
                                          TextView noItem, LinearLayout noItemLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.noCorseImage = noCorseImage;
        this.noItem = noItem;
        this.noItemLayout = noItemLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CategorizedBookFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent must be non-null only when attachToParent is true.
        View root = inflater.inflate(R.layout.categorized_book_fragment_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CategorizedBookFragmentBinding bind(View rootView) {
        // Lookups run in constructor argument order; the root must be a RelativeLayout for the
        // cast.
        return new CategorizedBookFragmentBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.categorized_book_recycler),
                ViewBindings.findChildViewById(rootView, R.id.no_corse_image),
                ViewBindings.findChildViewById(rootView, R.id.no_item),
                ViewBindings.findChildViewById(rootView, R.id.no_item_layout));
    }
}
