package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.CourseCategoriesModel;
import com.msstudy.guru.R;

import helpers.ErrorFormatter;
import helpers.ToastUtils;

/**
 * Only caches categories. There is no listener, and a non-success response is ignored with no
 * error handling.
 */
public class AllCategoriesCallback implements tk.b_2<CourseCategoriesModel> {

    public final CourseViewModel viewModel;

    public AllCategoriesCallback(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(tk.a_2<CourseCategoriesModel> call, tk.p_2<CourseCategoriesModel> response) {
        if (response.a() && response.a.t < 300) {

            if (response.b != null) {
                xk.a_2.a(android.support.v4.media.a_2.a("Number of Course :").append(response.b.getData().size()).toString());
            }

            // Stored under its own key, separate from ALL_CATEGORIES_LIST.
            viewModel.editor.putString("ALL_GD_CATEGORIES_LIST", new ie.i_2().h(response.b.getData()));
            viewModel.editor.commit();
        }
    }

    @Override
    public void b(tk.a_2<CourseCategoriesModel> call, Throwable t) {
        xk.a_2.a(ErrorFormatter.format(t, android.support.v4.media.a_2.a("fetchAllCourses Failure : ")));
        ToastUtils.show(viewModel.application, R.string.server_error, viewModel.application, Toast.LENGTH_SHORT);
    }
}
