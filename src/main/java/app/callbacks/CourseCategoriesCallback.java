/*
 * Receives the stack-categories reply. Only a 2xx response whose body and data list are both
 * non-null goes to the screen's showCategories. Anything else goes through the view model's error
 * dispatch, which chooses the screen's message from the code.
 */
package app.callbacks;

import com.tornevo.core.model.CourseCategoriesModel;

import app.ui.callback.CourseListView;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The categories of the selected stack, handed to the screen; an error reaches it through the view model. */
public class CourseCategoriesCallback implements Callback<CourseCategoriesModel> {
    public final CourseViewModel viewModel;
    public final CourseListView view;

    public CourseCategoriesCallback(CourseViewModel viewModel, CourseListView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(Call<CourseCategoriesModel> call, Response<CourseCategoriesModel> response) {
        // A 200 with a null body or null data also fails this test. handleApiError then gets 200,
        // and its default branch shows the server error with "(200)" appended.
        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
            view.showCategories(response.body().getData());
        } else {
            viewModel.handleApiError(view, response.code());
        }
    }

    @Override
    public void onFailure(Call<CourseCategoriesModel> call, Throwable t) {
        Logger.log("fetchStackCategories Failure : %s", String.valueOf(t.getMessage()));
        // Every transport failure is reported as 1001, the no-network case, whatever the throwable
        // was.
        viewModel.handleApiError(view, 1001);
    }
}
