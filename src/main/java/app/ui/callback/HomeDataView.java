package app.ui.callback;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

/** A home screen that shows the course categories (CategoriesCallback delivers them). */
public interface HomeDataView extends BaseCallback {
    /** The categories, or null when they could not be loaded. */
    void onCategoriesLoaded(List<CourseCategoryItem> categories);

    /** The categories could not be loaded. */
    default void showCategoriesError() {
        onCategoriesLoaded(null);
    }

    default void onNavigateRequested() {
    }

    /** Loads the screen's home data again. */
    default void refresh() {
    }
}
