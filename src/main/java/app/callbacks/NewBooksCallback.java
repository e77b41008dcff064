package app.callbacks;

import app.ui.callback.ProductListingCallback;
import com.tornevo.core.model.NewBookResponseModel;
import tk.a_2;
import tk.b_2;
import tk.p_2;

public class NewBooksCallback implements b_2<NewBookResponseModel>  {

  public final StoreViewModel viewModel;
  public final ProductListingCallback listener;

  public NewBooksCallback(StoreViewModel viewModel, ProductListingCallback listener) {
    this.viewModel = viewModel;
    this.listener = listener;
  }

  @Override
  public void a(a_2<NewBookResponseModel> call, p_2<NewBookResponseModel> response) {
    xk.a_2.a("getNewBooks Code :%s", response.a.t);
    // Loading ends before the status is checked, so every reply path clears it.
    listener.setProductsLoading(false);
    if (response.a() && response.a.t < 300) {
      if (response.b != null) {
        xk.a_2.a("getNewBooks Response :%s", response.b.getData());
        listener.showProductList(response.b.getData());
        // An empty list is still shown, then reported as 404.
        if (response.b.getData().size() == 0) {
          viewModel.handleError(listener, 404);
        }
      }
    } else {
      viewModel.handleError(listener, response.a.t);
    }
  }

  @Override
  public void b(a_2<NewBookResponseModel> call, Throwable t) {
    viewModel.handleError(listener, 500);
    listener.setProductsLoading(false);
  }
}
