/*
 * Loads one page of a course's feed from the server and delivers its items to a FeedCallback.
 * loadPage is the entry used by FeedFragment, and getFeed takes a showError flag. That flag
 * decides whether failures reach the screen through handleError or go to handleServerError. The
 * shared params map is cleared and refilled on every call, so keys from earlier requests are not
 * sent.
 */
package app.callbacks;

import android.app.Application;

import app.ui.callback.FeedCallback;
import app.util.AppUtils;
import com.tornevo.core.model.FeedResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedViewModel extends BaseViewModel {


    public FeedViewModel(Application application) {
        super(application);
    }

    /** The feed page of a course's feed screen from an offset (errors stay quiet). */
    public void loadPage(app.course.ui.FeedFragment fragment, int start) {
        getFeed(fragment.courseId, fragment, false, start);
    }

    public void getFeed(String courseId, final FeedCallback callback, final Boolean showError, final Integer start) {
        if (AppUtils.isNetworkConnected(application)) {
            params.clear();
            params.put("course_id", courseId);
            params.put("start", String.valueOf(start));
            apiService.getFeeds(params).enqueue(new Callback<FeedResponseModel>() {
                @Override
                public void onResponse(Call<FeedResponseModel> call, Response<FeedResponseModel> response) {
                    // Success needs both a successful response and a status below 300. Otherwise
                    // showError picks handleError or handleServerError, either one receiving the
                    // HTTP code.
                    if (response.isSuccessful() && response.code() < 300) {
                        callback.showFeeds(response.body().getData());
                    } else {
                        if (showError) {
                            handleError(callback, response.code());
                        } else {
                            handleServerError(callback, response.code());
                        }
                    }
                }
                @Override
                public void onFailure(Call<FeedResponseModel> call, Throwable throwable) {
                    // Transport failures are reported as 500 only when showError is set; without
                    // it the callback hears nothing.
                    if (showError) {
                        handleError(callback, 500);
                    }
                }
            });
        } else if (showError) {
            // When offline no request is made; code 1001 is reported only when showError is set.
            handleError(callback, 1001);
        }
    }
}
