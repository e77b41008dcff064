/*
 * Every list here comes from one request method, fetchItems. The other methods call it with a
 * fixed type string and pass nulls for the filters they don't use. A good page replaces the value
 * of items, so observers see only the latest page and earlier pages are not kept. Errors go to the
 * given BaseCallback. handleError returns at once when that callback is null, so the fetches that
 * pass null show nothing on failure.
 */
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

/** A course's content lists (course_items by type: classes, resources, content, subjects, a paged list ...): each fetch puts the page it gets into items. */
public class CourseItemsViewModel extends BaseViewModel {
    public final MutableLiveData<List<CourseItemModel>> items = new MutableLiveData<>();

    public CourseItemsViewModel(Application application) {
        super(application);
    }

    public void fetchItems(String type, String courseId, String parentId, String categoryId, String query, int start, BaseCallback callback) {
        api.getCourseItems(type, courseId, parentId, categoryId, query, start).enqueue(new Callback<CourseItemsResponse>() {
            @Override
            public void onResponse(Call<CourseItemsResponse> call, Response<CourseItemsResponse> response) {
                // Success needs both an HTTP 2xx and a status of 200 inside the body. A 2xx whose
                // body says 404 is dispatched with that body status, so the screen gets its empty
                // state.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                    // Retrofit delivers enqueue callbacks on the Android main thread by default,
                    // and setValue requires the main thread.
                    items.setValue(response.body().getData());
                } else {
                    handleError(callback, response.isSuccessful() && response.body() != null ? response.body().getStatus() : response.code());
                }
            }

            @Override
            public void onFailure(Call<CourseItemsResponse> call, Throwable t) {
                // A transport failure is treated as a server error (500), not as the no-network
                // code 1001.
                handleError(callback, 500);
            }
        });
    }

    public void fetchContent(String courseId) {
        fetchItems("content", courseId, null, null, null, 0, null);
    }

    public void fetchNotes(String courseId) {
        fetchItems("notes", courseId, null, null, null, 0, null);
    }

    public void fetchVideos(String courseId) {
        fetchItems("videos", courseId, null, null, null, 0, null);
    }

    public void fetchTests(String courseId) {
        fetchItems("tests", courseId, null, null, null, 0, null);
    }

    public void fetchResources(String courseId, BaseCallback callback) {
        fetchItems("resources", courseId, null, null, null, 0, callback);
    }

    /** The page of the list named by requestKey that starts at the given offset. */
    public void fetchPage(String requestKey, int start) {
        fetchItems(requestKey, null, null, null, null, start, null);
    }

    public void fetchPage(BaseCallback callback, int start, String courseId) {
        fetchItems("page", courseId, null, null, null, start, callback);
    }

    /** A root folder is asked for with parent "-1"; the folders are those of the folder tab's course. */
    public void fetchFolder(String folderId, BaseCallback callback, boolean isRoot, int start) {
        // Precondition: the callback must be a CourseItemsFragment, because its courseId supplies
        // the course for the request.
        fetchItems("folder", ((app.course.ui.CourseItemsFragment) callback).courseId, folderId, null, null, start, callback);
    }

    public void fetchByCategory(BaseCallback callback, String categoryId) {
        fetchItems("course", null, null, categoryId, null, 0, callback);
    }

    public void fetchBySearch(BaseCallback callback, String searchQuery) {
        fetchItems("course", null, null, null, searchQuery, 0, callback);
    }
}
