package app.ui.callback;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

/** A course screen that shows the categories of the selected stack. */
public interface CourseListView extends BaseCallback {
    void showCategories(List<? extends CourseCategoryItem> categories);
}
