/*
 * Retrofit callback for a course's teachers: a successful reply with a body passes its data to
 * showFaculty, and HTTP errors go to the view model's handleError. Transport failures skip the
 * screen and are shown as a long toast by ErrorReporter.
 */
package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.FacultyResponse;

import app.ui.callback.FacultyCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A course's teachers: given to the screen, or the error dispatched through the view model. */
public class FacultyResponseCallback implements Callback<FacultyResponse> {
    public final FacultyCallback listener;
    public final boolean showLoading;
    public final BaseViewModel viewModel;

    public FacultyResponseCallback(FacultyCallback listener, boolean showLoading, BaseViewModel viewModel) {
        this.listener = listener;
        this.showLoading = showLoading;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<FacultyResponse> call, Response<FacultyResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // getData() is passed on unchanged, so showFaculty receives null when the body has no
            // data.
            listener.showFaculty(response.body().getData());
        } else {
            viewModel.handleError(listener, response.code());
        }
    }

    @Override
    public void onFailure(Call<FacultyResponse> call, Throwable t) {
        // The toast uses the view model's application context, and an IOException shows the
        // no-connection message.
        ErrorReporter.report(t, viewModel.application, Toast.LENGTH_LONG);
    }
}
