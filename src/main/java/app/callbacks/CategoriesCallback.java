package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.CourseCategoriesModel;
import com.msstudy.guru.R;

import app.ui.callback.HomeDataView;
import helpers.ErrorFormatter;
import helpers.ToastUtils;

public class CategoriesCallback implements tk.b_2<CourseCategoriesModel> {

    public final CourseViewModel viewModel;
    public final HomeDataView listener;

    public CategoriesCallback(CourseViewModel viewModel, HomeDataView listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void a(tk.a_2<CourseCategoriesModel> call, tk.p_2<CourseCategoriesModel> response) {
        // Needs both the success flag and a status under 300. Anything else goes to the view
        // model's error handler with its code.
        if (response.a() && response.a.t < 300) {

            if (response.b != null) {
                xk.a_2.a(android.support.v4.media.a_2.a("Number of Course :").append(response.b.getData().size()).toString());
                xk.a_2.a(response.b.toString());
            }

            // Cached before the listener is told, so a listener reading ALL_CATEGORIES_LIST sees
            // the new list.
            viewModel.editor.putString("ALL_CATEGORIES_LIST", new ie.i_2().h(response.b.getData()));
            viewModel.editor.commit();

            if (listener != null) {
                listener.showCategories(response.b.getData());
            }

        } else {
            viewModel.handleApiError(listener, response.a.t);
        }
    }

    @Override
    public void b(tk.a_2<CourseCategoriesModel> call, Throwable t) {
        xk.a_2.a(ErrorFormatter.format(t, android.support.v4.media.a_2.a("fetchMultipleCategories Failure : ")));
        // A network failure shows a toast and tells the listener. The cached list is left as it
        // was.
        ToastUtils.show(viewModel.application, R.string.server_error, viewModel.application, Toast.LENGTH_SHORT);
        if (listener != null) {
            listener.showCategoriesError();
        }
    }
}
