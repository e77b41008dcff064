/*
 * Delivers the reply of a new-books listing to a product list screen and uses the StoreViewModel
 * for error reporting. The loading indicator is switched off on success, on an error reply and on
 * a transport failure alike.
 */
package app.callbacks;

import app.ui.callback.ProductListingCallback;
import com.tornevo.core.model.NewBookResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBooksCallback implements Callback<NewBookResponseModel>  {

  public final StoreViewModel viewModel;
  public final ProductListingCallback listener;

  public NewBooksCallback(StoreViewModel viewModel, ProductListingCallback listener) {
    this.viewModel = viewModel;
    this.listener = listener;
  }

  @Override
  public void onResponse(Call<NewBookResponseModel> call, Response<NewBookResponseModel> response) {
    logging.Logger.log("getNewBooks Code :%s", response.code());
    listener.setProductsLoading(false);
    if (response.isSuccessful() && response.code() < 300) {
      if (response.body() != null) {
        logging.Logger.log("getNewBooks Response :%s", response.body().getData());
        listener.showProductList(response.body().getData());
        // An empty list is still shown and then also reported as 404.
        if (response.body().getData().size() == 0) {
          viewModel.handleError(listener, 404);
        }
      }
    } else {
      // Unsuccessful replies pass their HTTP code. A null body on success does nothing beyond
      // clearing the indicator.
      viewModel.handleError(listener, response.code());
    }
  }

  @Override
  public void onFailure(Call<NewBookResponseModel> call, Throwable t) {
    // Transport failures are reported as 500 before the indicator is cleared.
    viewModel.handleError(listener, 500);
    listener.setProductsLoading(false);
  }
}
