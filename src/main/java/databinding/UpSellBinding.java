/*
 * Binds the books layout: inflate builds it, bind finds the fragment container, tab strip, pager
 * and main layout under a RelativeLayout root, and the constructor stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

/** View binding of res/layout/fragment_only_books_layout.xml (OnlyBooksFragment). */
public final class UpSellBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout fragmentLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LinearLayout mainLayout;

    public UpSellBinding(RelativeLayout rootView, FrameLayout fragmentLayout, TabLayout tabLayout, ViewPager viewPager,
                         LinearLayout mainLayout) {
        this.rootView = rootView;
        this.fragmentLayout = fragmentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.mainLayout = mainLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static UpSellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root by hand, so bind always receives the layout's own
        // root rather than the parent the inflater returns when attaching.
        View root = inflater.inflate(R.layout.fragment_only_books_layout, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static UpSellBinding bind(View rootView) {
        // Each view is looked up among the root's children by id and is null when that id is
        // absent; the tabs and pager come from fragment_tabs and fragment_viewpager.
        return new UpSellBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.fragment_layout),
                ViewBindings.findChildViewById(rootView, R.id.fragment_tabs),
                ViewBindings.findChildViewById(rootView, R.id.fragment_viewpager),
                ViewBindings.findChildViewById(rootView, R.id.main_layout));
    }
}
