package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.msstudy.guru.R;

/** View binding of res/layout/activity_course_host.xml. */
public final class ActivityCourseHostBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout courseHostContainer;
    public final View revealedView;

    public ActivityCourseHostBinding(FrameLayout rootView, FrameLayout courseHostContainer, View revealedView) {
        this.rootView = rootView;
        this.courseHostContainer = courseHostContainer;
        this.revealedView = revealedView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityCourseHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_course_host, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCourseHostBinding bind(View rootView) {
        return new ActivityCourseHostBinding((FrameLayout) rootView, (FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.revealed_view));
    }
}
