/*
 * Holds the store's product list and error codes as LiveData and lets a ProductListingCallback
 * observe them. Each posted error code is routed through handleError for that same listener.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.tornevo.core.model.ProductDataItem;

import java.util.List;

import app.ui.callback.ProductListingCallback;

/** The store's books: the request goes through {@code api}; products and errors can also be observed. */
public class StoreViewModel extends BaseViewModel {
    public Context context;
    public final MutableLiveData<List<ProductDataItem>> products = new MutableLiveData<>();
    public final MutableLiveData<Integer> errors = new MutableLiveData<>();

    public StoreViewModel(Application application) {
        super(application);
        context = application;
    }

    public void observeProducts(ProductListingCallback listener) {
        // The listener must also be a LifecycleOwner, such as an activity or fragment, or this
        // cast throws ClassCastException; LiveData drops the observer when that owner is
        // destroyed.
        products.observe((LifecycleOwner) listener, listener::showProductList);
    }

    public void observeErrors(ProductListingCallback listener) {
        errors.observe((LifecycleOwner) listener, code -> handleError(listener, code));
    }
}
