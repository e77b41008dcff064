/*
 * Product list delivery with refresh, clear and loading signals, item actions by position and id,
 * and a launch request given an Activity.
 */
package app.ui.callback;

import android.app.Activity;

import com.tornevo.core.model.ProductDataItem;

import java.util.List;

public interface ProductListingCallback extends BaseCallback {
    void showProductList(List<ProductDataItem> data);

    void onProductsRefresh();

    void onProductsCleared();

    void setProductsLoading(boolean loading);

    void onProductAction(int position, String name, int id);

    void launchProductActivity(int id, int price, String name, String desc, Activity activity);
}
