/*
 * Binds the no-data layout, keeping its FrameLayout root and the content RelativeLayout found by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_no_data.xml. */
public final class FragmentNoDataBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RelativeLayout contentLayout;

    private FragmentNoDataBinding(FrameLayout rootView, RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    public static FragmentNoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Hands attachToParent to the inflater, which adds the view to parent itself when true.
        return bind(inflater.inflate(R.layout.fragment_no_data, parent, attachToParent));
    }

    public static FragmentNoDataBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws; contentLayout is null if its id is
        // absent.
        return new FragmentNoDataBinding((FrameLayout) rootView, rootView.findViewById(R.id.content_layout));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
