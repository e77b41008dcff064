/*
 * Handles the teachers reply for a DoubtCallback; TeachersByUrlCallback reuses it unchanged.
 * Success with a body shows the teachers, and any other status, or a failure reported as 500, goes
 * to DoubtsViewModel.handleError.
 */
package app.callbacks;

import com.tornevo.core.model.TeachersResponse;

import java.util.ArrayList;

import app.ui.callback.DoubtCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of a course's teachers: shown in the teacher picker. */
public class TeachersCallback implements Callback<TeachersResponse> {
    public final DoubtCallback view;
    public final DoubtsViewModel viewModel;

    public TeachersCallback(DoubtCallback view, DoubtsViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<TeachersResponse> call, Response<TeachersResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A null data list is replaced by an empty one, so the picker always receives a list.
            view.showDoubtTeachers(response.body().getData() != null ? response.body().getData() : new ArrayList<>());
        } else {
            viewModel.handleError(view, response.code());
        }
    }

    @Override
    public void onFailure(Call<TeachersResponse> call, Throwable t) {
        viewModel.handleError(view, 500);
    }
}
