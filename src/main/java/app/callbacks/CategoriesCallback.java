/*
 * Handles the category fetch for the home screen. A 2xx response is logged, cached as JSON under
 * ALL_CATEGORIES_LIST and then passed to the listener, while a non-2xx code goes to the view
 * model's handleApiError. A network failure shows the server error toast and, when a listener
 * exists, its category error state.
 */
package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.CourseCategoriesModel;
import com.msstudy.guru.R;

import app.ui.callback.HomeDataView;
import helpers.ErrorFormatter;
import helpers.ToastUtils;

public class CategoriesCallback implements retrofit2.Callback<CourseCategoriesModel> {

    public final CourseViewModel viewModel;
    public final HomeDataView listener;

    public CategoriesCallback(CourseViewModel viewModel, HomeDataView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<CourseCategoriesModel> call, retrofit2.Response<CourseCategoriesModel> response) {
        if (response.isSuccessful() && response.code() < 300) {

            if (response.body() != null) {
                logging.Logger.log(new StringBuilder("Number of Course :").append(response.body().getData().size()).toString());
                logging.Logger.log(response.body().toString());
            }

            // The cache is written before the listener runs, so code reacting to
            // onCategoriesLoaded already finds the same list stored.
            viewModel.editor.putString("ALL_CATEGORIES_LIST", new com.google.gson.Gson().toJson(response.body().getData()));
            viewModel.editor.commit();

            // listener may be null, in which case the fetch only refreshes the cache; both error
            // paths also pass it on or check it.
            if (listener != null) {
                listener.onCategoriesLoaded(response.body().getData());
            }

        } else {
            viewModel.handleApiError(listener, response.code());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<CourseCategoriesModel> call, Throwable t) {
        logging.Logger.log(ErrorFormatter.format(t, new StringBuilder("fetchMultipleCategories Failure : ")));
        ToastUtils.show(viewModel.application, R.string.server_error, viewModel.application, Toast.LENGTH_SHORT);
        if (listener != null) {
            listener.showCategoriesError();
        }
    }
}
