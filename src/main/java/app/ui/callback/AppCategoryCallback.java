/*
 * Shared view callbacks plus delivery of one list of app categories.
 */
package app.ui.callback;

import com.tornevo.core.model.AppCategoryDataModel;

import java.util.List;

public interface AppCategoryCallback extends BaseCallback {
    void showAppCategories(List<AppCategoryDataModel> data);
}
