/*
 * Binds the fragment_my_purchases layout: a RelativeLayout root, a list and an empty-state layout,
 * with both children found once by id in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_my_purchases.xml (CoursesFragment). */
public final class FragmentMyPurchasesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Filled from the purchase_recycler id, not an id named recycler. Changing that id in the
     * layout therefore means changing bind, not this field.
     */
    public final RecyclerView recycler;
    public final LinearLayout emptyLayout;

    public FragmentMyPurchasesBinding(RelativeLayout rootView, RecyclerView recycler, LinearLayout emptyLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentMyPurchasesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_purchases, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMyPurchasesBinding bind(View rootView) {
        // Neither lookup is checked, so if either id is missing from the layout its field is null.
        return new FragmentMyPurchasesBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.purchase_recycler),
                ViewBindings.findChildViewById(rootView, R.id.purchase_empty_layout));
    }
}
