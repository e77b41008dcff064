/*
 * Retrofit callback for a course's FAQs: a successful reply with a body passes its data to
 * showFaqs, and HTTP errors go to the view model's handleError. Transport failures are shown as a
 * long toast through ErrorReporter.
 */
package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.FaqResponse;

import app.ui.callback.FaqCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A course's FAQs: given to the screen, or the error dispatched through the view model. */
public class FaqResponseCallback implements Callback<FaqResponse> {
    public final FaqCallback listener;
    public final boolean showLoading;
    public final BaseViewModel viewModel;

    public FaqResponseCallback(FaqCallback listener, boolean showLoading, BaseViewModel viewModel) {
        this.listener = listener;
        this.showLoading = showLoading;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<FaqResponse> call, Response<FaqResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // getData() is not checked, so showFaqs receives null when the body has no data.
            listener.showFaqs(response.body().getData());
        } else {
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<FaqResponse> call, Throwable t) {
        // An IOException gives the no-connection message, and any other throwable gives the
        // general error.
        ErrorReporter.report(t, viewModel.application, Toast.LENGTH_LONG);
    }
}
