/*
 * Uploads an answer sheet through Amplify Storage under a key made from the test id, the upload
 * time and the file name. The prepared attempt request then goes to TestUploadConsumer, and a
 * failed upload is logged and reported to the listener. getApiClient builds an ApiService for any
 * base URL, such as the stackUrl read when this object is created.
 */
package app.callbacks;

import android.app.Application;

import com.amplifyframework.core.Amplify;
import com.tornevo.core.model.UpdateTestAttemptRequestModel;

import java.io.File;

import api.ApiService;
import app.ui.callback.TestUploadListener;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Uploads a subjective test's answer sheet to storage; TestUploadConsumer then records it as the
 * user's attempt, on the selected stack's backend (SELECTED_STACK) when one is chosen.
 */
public class TestUploadViewModel extends BaseViewModel {
    public String stackUrl;
    public ApiService apiClient;

    public TestUploadViewModel(Application application) {
        super(application);
        // Read once, so a stack chosen later is not seen by this instance.
        stackUrl = preferences.getString("SELECTED_STACK", "");
        apiClient = api;
    }

    public ApiService getApiClient(String baseUrl) {
        // Retrofit requires a base URL ending in "/", so one is appended when it is missing: a URL
        // ending in "api" ends in "api/".
        return new Retrofit.Builder().baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }

    public void uploadAnswerSheet(File sheet, String testId, TestUploadListener listener) {
        if (!isOnline()) {
            handleError(listener, 1001);
            return;
        }
        listener.hideLoading();
        // The millisecond timestamp gives repeated uploads of the same file for one test distinct
        // keys; for example, test 42 and a.pdf give a key ending in 42/answer_<millis>_a.pdf.
        String key = "msstudy_guru/subjective/" + testId + "/answer_" + System.currentTimeMillis() + "_" + sheet.getName();
        UpdateTestAttemptRequestModel request = new UpdateTestAttemptRequestModel(session.getUserId(), testId, key);
        Amplify.Storage.uploadFile(key, sheet, new TestUploadConsumer(this, request, listener), error -> {
            logging.Logger.log("Answer sheet upload failed: %s", error.getMessage());
            listener.onTestUploadFailed();
        });
    }
}
