/*
 * Screen contract for books grouped by category: it shows the lists and sub-categories and reacts
 * when a book or sub-category is picked.
 */
package app.ui.callback;

import com.tornevo.core.model.CategorizedBookDataModel;
import com.tornevo.core.model.SubCategoryDataModel;

import java.util.List;

public interface CategorizedBookCallback extends BaseCallback {
    void showBooks(List<CategorizedBookDataModel> list);

    void onBookSelected(String bundleId);

    void onSubCategoriesLoaded(List<SubCategoryDataModel> subCategoryDataModels);

    void openSubCategory(String category);
}
