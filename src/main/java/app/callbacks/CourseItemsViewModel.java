package app.callbacks;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tornevo.core.model.CourseItemModel;
import com.tornevo.core.model.CourseItemsResponse;

import java.util.List;

import app.ui.callback.BaseCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One content list of a course (classes, resources, content, subjects, a paged list), from course_items. */
public class CourseItemsViewModel extends BaseViewModel {
    public final MutableLiveData<List<CourseItemModel>> items = new MutableLiveData<>();

    public CourseItemsViewModel(Application application) {
        super(application);
    }

    /** The page of the list named by requestKey that starts at the given offset. */
    public void fetchPage(String requestKey, int start) {
        fetchItems(requestKey, null, null, start, null);
    }

    public void fetchItems(String type, String courseId, String parentId, int start, BaseCallback callback) {
        api.getCourseItems(type, courseId, parentId, null, null, start).enqueue(new Callback<CourseItemsResponse>() {
            @Override
            public void onResponse(Call<CourseItemsResponse> call, Response<CourseItemsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    items.setValue(response.body().getData());
                } else if (callback != null) {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<CourseItemsResponse> call, Throwable t) {
                if (callback != null) handleError(callback, 500);
            }
        });
    }
}
