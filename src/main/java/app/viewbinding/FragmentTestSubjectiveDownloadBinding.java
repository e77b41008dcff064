/*
 * Holds the two views of a subjective-test download layout: the LinearLayout root, which getRoot
 * returns, and the public action text view, both supplied by the caller.
 */
package app.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/fragment_test_subjective_download.xml. */
public final class FragmentTestSubjectiveDownloadBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView action;

    public FragmentTestSubjectiveDownloadBinding(LinearLayout rootView, TextView action) {
        this.rootView = rootView;
        this.action = action;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
