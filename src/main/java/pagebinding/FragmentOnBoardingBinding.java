/*
 * Holds the onboarding page's root layout and its image view exactly as the constructor receives
 * them. getRoot returns that root, and nothing here inflates or looks up views.
 */
package pagebinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/fragment_on_boarding.xml. */
public final class FragmentOnBoardingBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView image;

    public FragmentOnBoardingBinding(RelativeLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
