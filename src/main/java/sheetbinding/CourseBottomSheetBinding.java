/*
 * Binds the pricing-plan sheet layout. inflate builds it from course_bottom_sheet and adds it to a
 * parent only when asked. bind then wraps the root and its recycler_view child, so callers can
 * show getRoot() and fill the list.
 */
package sheetbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/course_bottom_sheet.xml (the pricing-plan sheet). */
public final class CourseBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    public CourseBottomSheetBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CourseBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CourseBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so that its layout params are used, while adding the
        // view is left to the next line.
        View root = inflater.inflate(R.layout.course_bottom_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CourseBottomSheetBinding bind(View rootView) {
        // The root is cast to LinearLayout, and the list is found by id among its descendants.
        return new CourseBottomSheetBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.recycler_view));
    }
}
