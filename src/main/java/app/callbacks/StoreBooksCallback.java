/*
 * Receives the categorized book reply for a CategorizedBookCallback. A 2xx reply with a body
 * passes its data to showBooks. Any other status, or 500 after a transport failure, goes to
 * StoreViewModel.handleError with the listener as target.
 */
package app.callbacks;

import com.tornevo.core.model.CategorizedBookResponseModel;

import app.ui.callback.CategorizedBookCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The book categories: shown on success, else the error goes to the view model's dispatch. */
public class StoreBooksCallback implements Callback<CategorizedBookResponseModel> {
    public final StoreViewModel viewModel;
    public final CategorizedBookCallback listener;

    public StoreBooksCallback(StoreViewModel viewModel, CategorizedBookCallback listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<CategorizedBookResponseModel> call, Response<CategorizedBookResponseModel> response) {
        if (response.isSuccessful() && response.code() < 300 && response.body() != null) {
            // The data list is passed on as received, without a null check.
            listener.showBooks(response.body().getData());
        } else {
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<CategorizedBookResponseModel> call, Throwable t) {
        viewModel.handleError(listener, 500);
    }
}
