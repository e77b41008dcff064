/*
 * Shows any list of ProductDataItem subtypes, or a dedicated no-products state.
 */
package app.ui.callback;

import com.tornevo.core.model.ProductDataItem;

import java.util.List;

public interface ProductListCallback extends BaseCallback {
    void showProducts(List<? extends ProductDataItem> productDataItems);

    void showNoProducts();
}
