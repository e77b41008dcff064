/*
 * Receives the category list fetch and caches it as JSON under ALL_GD_CATEGORIES_LIST in the
 * course view model's shared preferences, with no caller to notify. A non-2xx response is dropped
 * without a message, while a network failure logs the error and shows the server error toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.CourseCategoriesModel;
import com.msstudy.guru.R;

import helpers.ErrorFormatter;
import helpers.ToastUtils;

public class AllCategoriesCallback implements retrofit2.Callback<CourseCategoriesModel> {

    public final CourseViewModel viewModel;

    public AllCategoriesCallback(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(retrofit2.Call<CourseCategoriesModel> call, retrofit2.Response<CourseCategoriesModel> response) {
        if (response.isSuccessful() && response.code() < 300) {

            if (response.body() != null) {
                logging.Logger.log(new StringBuilder("Number of Course :").append(response.body().getData().size()).toString());
            }

            // commit writes synchronously, so the list is stored before onResponse returns; each
            // later successful response replaces the earlier list under the same key.
            viewModel.editor.putString("ALL_GD_CATEGORIES_LIST", new com.google.gson.Gson().toJson(response.body().getData()));
            viewModel.editor.commit();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<CourseCategoriesModel> call, Throwable t) {
        logging.Logger.log(ErrorFormatter.format(t, new StringBuilder("fetchAllCourses Failure : ")));
        ToastUtils.show(viewModel.application, R.string.server_error, viewModel.application, Toast.LENGTH_SHORT);
    }
}
