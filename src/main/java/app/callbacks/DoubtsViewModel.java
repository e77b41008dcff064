package app.callbacks;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tornevo.core.model.DoubtCommentsResponse;
import com.tornevo.core.model.DoubtListResponse;

import java.util.ArrayList;

import api.ApiService;
import app.ui.callback.DoubtCallback;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Course doubts: the list, a doubt's comments, posting a doubt or a reply. Requests go to the
 * selected stack's server (baseUrl, from SELECTED_STACK) when one is selected, else to the app's.
 * Lists end with showDoubtList/showDoubtComments (an empty list when there is none); posts end with
 * setDoubtsEmpty(false) through CustomResponseCallback.
 */
public class DoubtsViewModel extends BaseViewModel {
    /** The selected stack's base URL (ending in "/"), or "" for the app's own server. */
    public String baseUrl;

    public DoubtsViewModel(@NonNull Application application) {
        super(application);
        String stack = preferences.getString("SELECTED_STACK", "");
        baseUrl = AppUtils.isNullOrEmpty(stack) || stack.endsWith("/") ? stack : stack + "/";
    }

    /** The service of another server (a stack's base URL). */
    public ApiService getApiService(String url) {
        return new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }

    private ApiService service() {
        return AppUtils.isNullOrEmpty(baseUrl) ? api : getApiService(baseUrl);
    }

    public void getDoubts(DoubtCallback callback, String userId, String courseId) {
        if (!isOnline()) {
            handleError(callback, 1001);
            return;
        }
        callback.hideLoading();
        service().getDoubts(userId, courseId).enqueue(new Callback<DoubtListResponse>() {
            @Override
            public void onResponse(Call<DoubtListResponse> call, Response<DoubtListResponse> response) {
                callback.showNoInternet();
                if (response.isSuccessful() && response.body() != null) {
                    DoubtListResponse body = response.body();
                    callback.showDoubtList(body.getData() != null ? body.getData() : new ArrayList<>());
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<DoubtListResponse> call, Throwable t) {
                callback.showNoInternet();
                handleError(callback, 500);
            }
        });
    }

    public void fetchDoubtComments(DoubtCallback callback, String doubtId) {
        if (!isOnline()) {
            handleError(callback, 1001);
            return;
        }
        service().getDoubtComments(doubtId).enqueue(new Callback<DoubtCommentsResponse>() {
            @Override
            public void onResponse(Call<DoubtCommentsResponse> call, Response<DoubtCommentsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    DoubtCommentsResponse body = response.body();
                    callback.showDoubtComments(body.getData() != null ? body.getData() : new ArrayList<>());
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<DoubtCommentsResponse> call, Throwable t) {
                handleError(callback, 500);
            }
        });
    }

    /** Posts a doubt of the signed-in user; text or a Base64 image (the server refuses neither). */
    public void postDoubt(DoubtCallback callback, String courseId, String examId, String teacherId, String doubt, String image) {
        if (!isOnline()) {
            handleError(callback, 1001);
            return;
        }
        callback.hideLoading();
        service().postDoubt(userSession.getUserId(), courseId, examId, teacherId, doubt, image == null ? "" : image)
                .enqueue(new CustomResponseCallback(callback, this));
    }

    /** Posts a reply of the signed-in user to a doubt. */
    public void postComment(DoubtCallback callback, String doubtId, String comment, String image) {
        if (!isOnline()) {
            handleError(callback, 1001);
            return;
        }
        callback.hideLoading();
        service().postDoubtComment(doubtId, userSession.getUserId(), comment, image == null ? "" : image)
                .enqueue(new CustomResponseCallback(callback, this));
    }
}
