/*
 * Serves the live-classes screen. It warns about installed apps that appear on a blocked list, and
 * it loads a course's live and upcoming classes. checkBlockedApps reads BLOCKED_APP_LIST from
 * preferences and shows a dialog through the listener as a BaseFragment. getLiveCourses fills the
 * shared params map, then calls the default endpoint or, when SELECTED_STACK holds a base URL, the
 * same path under that URL. Both replies are handled the same way.
 */
package app.callbacks;

import android.app.Application;

import app.course.ui.BaseFragment;
import app.text.UrlBuilder;
import app.ui.callback.BaseCallback;
import app.ui.callback.LiveCoursesListener;
import app.util.AppUtils;
import app.util.BlockedAppNames;
import com.tornevo.core.model.BlockedAppModel;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LiveCoursesViewModel extends BaseViewModel {


    public LiveCoursesViewModel(Application application) {
        super(application);
    }

    public void checkBlockedApps(BaseCallback listener) {
        Type blockedAppListType = new com.google.gson.reflect.TypeToken<ArrayList<BlockedAppModel>>() {
        }.getType();
        // A missing BLOCKED_APP_LIST is read as null, which Gson parses to null. It is replaced by
        // an empty list, so no check runs.
        ArrayList<BlockedAppModel> data = new Gson().fromJson(preferences.getString("BLOCKED_APP_LIST", null), blockedAppListType);
        if (data == null)
            data = new ArrayList<>();
        if (data.size() > 0) {
            // The string built from the installed apps found on the list; an empty result means no
            // dialog is shown.
            String blockedApp = BlockedAppNames.getInstalledNames(application, data);
            // The listener must be a BaseFragment, since the cast below fails for any other
            // BaseCallback.
            if (!blockedApp.isEmpty()) {
                ((BaseFragment) listener).showDialog("Blocked Apps", blockedApp, 0);
            }
        }
    }

    public void getLiveCourses(String courseId, LiveCoursesListener listener) {
        params.clear();
        // Every call sends start -1. The map is cleared first so that keys from another request
        // sharing params are not sent.
        params.put("start", "-1");
        params.put("courseid", courseId);

        if (isLoggedIn()) {
            String enabledSuperStack = preferences.getString("SELECTED_STACK", "");
            // Without a selected stack the default endpoint is used. Otherwise the path is joined
            // to the stack's base URL by UrlBuilder.concat.
            if (AppUtils.isNullOrEmptyText(enabledSuperStack)) {
                apiService.getLiveUpcomingCourseClasses(params).enqueue(new Callback<LiveUpcomingResponse>() {
                    @Override
                    public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.showNoData(false);
                            listener.showLiveCourses(response.body().getData());
                        } else {
                            // An error reply reports its HTTP code and then shows the empty state,
                            // while a transport failure shows only the empty state.
                            handleError(listener, response.code());
                            listener.showNoData(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                        listener.showNoData(true);
                    }
                });
            } else {
                apiService.getLiveUpcomingCourseClassesByUrl(UrlBuilder.concat(enabledSuperStack, "get/live_upcoming_course_classv2"), params).enqueue(new Callback<LiveUpcomingResponse>() {
                    @Override
                    public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.showNoData(false);
                            listener.showLiveCourses(response.body().getData());
                        } else {
                            handleError(listener, response.code());
                            listener.showNoData(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                        listener.showNoData(true);
                    }
                });
            }
        } else {
            // Signed-out users get the empty state without any request.
            listener.showNoData(true);
        }
    }

}
