/*
 * Retrofit callback for the doubt exams: on success the list is saved as JSON in preferences under
 * DOUBT_EXAMS and the same list is then given to showDoubtExams. HTTP errors go to handleError,
 * and transport failures go there as 500.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.tornevo.core.model.DoubtExamDataModel;
import com.tornevo.core.model.DoubtExamsResponse;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.DoubtCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of the doubt exams: kept under DOUBT_EXAMS (the detail screen reads it) and shown. */
public class DoubtExamsCallback implements Callback<DoubtExamsResponse> {
    public final DoubtsViewModel viewModel;
    public final DoubtCallback view;

    public DoubtExamsCallback(DoubtsViewModel viewModel, DoubtCallback view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(Call<DoubtExamsResponse> call, Response<DoubtExamsResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A missing data field becomes an empty list, so "[]" is stored and the screen gets an
            // empty list rather than null.
            List<DoubtExamDataModel> exams = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
            // commit() writes synchronously, so the stored JSON is in place before showDoubtExams
            // runs.
            viewModel.editor.putString("DOUBT_EXAMS", new Gson().toJson(exams)).commit();
            view.showDoubtExams(exams);
        } else {
            viewModel.handleError(view, response.code());
        }
    }

    @Override
    public void onFailure(Call<DoubtExamsResponse> call, Throwable t) {
        viewModel.handleError(view, 500);
    }
}
