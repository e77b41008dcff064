/*
 * Holds the course activity's root LinearLayout, a reveal button, the view it reveals, and the
 * container that hosts course content. inflate builds the layout and hands it to bind, which looks
 * up each child by id. Unlike the option-row binding, bind stores a missing child as null rather
 * than throwing, so callers must allow for null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.msstudy.guru.R;

/** View binding of res/layout/activity_course.xml. */
public final class ActivityCourseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button revealButton;
    public final FrameLayout revealedView;
    public final FrameLayout courseHostContainer;

    public ActivityCourseBinding(LinearLayout rootView, Button revealButton, FrameLayout revealedView, FrameLayout courseHostContainer) {
        this.rootView = rootView;
        this.revealButton = revealButton;
        this.revealedView = revealedView;
        this.courseHostContainer = courseHostContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the attach step below runs only when asked; parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_course, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCourseBinding bind(View rootView) {
        // findChildViewById returns null when no child has the id, and that null is kept in the
        // field; the root must be a LinearLayout for the cast.
        return new ActivityCourseBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.reveal_button),
                ViewBindings.findChildViewById(rootView, R.id.revealed_view), ViewBindings.findChildViewById(rootView, R.id.course_host_container));
    }
}
