/*
 * Binds the purchased-course layout's tabs, pager, no-internet layout, no-course image and
 * request-form button to typed fields. inflate always inflates without attaching, adds the root to
 * the parent itself only when asked, then passes it to bind. bind casts the root to RelativeLayout
 * and looks each child up by id, so a missing id leaves that field null instead of failing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

/** View binding of res/layout/complete_purchased_course_fragment_layout.xml (PurchasedCourseFragment). */
public final class ActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final RelativeLayout noInternetLayout;
    public final ImageView noLiveCourseImage;
    public final FloatingActionButton requestFormFAB;

    public ActivityBinding(RelativeLayout rootView, TabLayout tabLayout, ViewPager viewPager, RelativeLayout noInternetLayout,
                           ImageView noLiveCourseImage, FloatingActionButton requestFormFAB) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.noInternetLayout = noInternetLayout;
        this.noLiveCourseImage = noLiveCourseImage;
        this.requestFormFAB = requestFormFAB;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the root's layout parameters are resolved against it;
        // attaching is left to the next line.
        View root = inflater.inflate(R.layout.complete_purchased_course_fragment_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityBinding bind(View rootView) {
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new ActivityBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.fragment_tabs),
                ViewBindings.findChildViewById(rootView, R.id.fragment_viewpager),
                ViewBindings.findChildViewById(rootView, R.id.no_internet_layout),
                ViewBindings.findChildViewById(rootView, R.id.no_live_course_image),
                ViewBindings.findChildViewById(rootView, R.id.requestFormFAB));
    }
}
