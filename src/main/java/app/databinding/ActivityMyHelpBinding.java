/*
 * Binds the help screen: a floating action button, a fragment container, a RecyclerView and a
 * TextView, all under a RelativeLayout root. inflate builds the layout and passes it to bind,
 * which fills each field from an id lookup. Absent children are left null rather than rejected.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.msstudy.guru.R;

/** View binding of res/layout/activity_my_help.xml. */
public final class ActivityMyHelpBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FloatingActionButton floatingButton;
    public final FrameLayout fragmentContainer;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public ActivityMyHelpBinding(RelativeLayout rootView, FloatingActionButton floatingButton, FrameLayout fragmentContainer, RecyclerView recyclerView, TextView textView) {
        this.rootView = rootView;
        this.floatingButton = floatingButton;
        this.fragmentContainer = fragmentContainer;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMyHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent must be non-null only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_help, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMyHelpBinding bind(View rootView) {
        // Ids map to fields in constructor order; note that fragmentContainer is looked up by the
        // camel-case id fragmentContainer, not by a snake-case id.
        return new ActivityMyHelpBinding((RelativeLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.floating_button), ViewBindings.findChildViewById(rootView, R.id.fragmentContainer), ViewBindings.findChildViewById(rootView, R.id.recycler_view), ViewBindings.findChildViewById(rootView, R.id.text_view));
    }
}
