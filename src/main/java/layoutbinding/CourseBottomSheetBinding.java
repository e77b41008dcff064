/*
 * Wraps an included toolbar view; bind casts the given view to Toolbar, throwing if it is another
 * type.
 */
package layoutbinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/layout_toolbar.xml (the toolbar included by the player screen). */
public final class CourseBottomSheetBinding implements ViewBinding {
    /**
     * Public, unlike most root fields here, so callers reach the toolbar directly.
     */
    public final Toolbar rootView;

    private CourseBottomSheetBinding(Toolbar rootView) {
        this.rootView = rootView;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static CourseBottomSheetBinding bind(View rootView) {
        return new CourseBottomSheetBinding((Toolbar) rootView);
    }
}
