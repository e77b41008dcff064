/*
 * Loads a purchased course's study tree one level at a time: loadSubjects for the course,
 * fetchTopics for a subject, loadConcepts for a topic, and fetchRecords for a concept. Each
 * request carries the ids of every level above it, and all results return through
 * MyCourseStudyCallback. Only loadSubjects checks connectivity, drives the loading flag and uses
 * handleError. The three lower levels give their show method the data, or null on any failure.
 */
package app.callbacks;

import android.app.Application;

import com.tornevo.core.model.AllConceptResponse;
import com.tornevo.core.model.AllRecordResponse;
import com.tornevo.core.model.AllTopicResponse;
import com.tornevo.core.model.MyCourseStudyResponse;

import app.ui.callback.MyCourseStudyCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A purchased course's study tree: its subjects, a subject's topics, a topic's concepts. */
public class MyCourseStudyViewModel extends BaseViewModel {

    public MyCourseStudyViewModel(Application application) {
        super(application);
    }

    public void loadSubjects(String courseId, MyCourseStudyCallback callback) {
        // When offline, only the no-internet toast is shown and no request is sent.
        if (!isOnline()) {
            callback.showToast(application.getString(com.msstudy.guru.R.string.no_internet_));
            return;
        }
        // Set before enqueueing so progress shows for the whole request; onResponse clears it
        // first for both success and error.
        callback.setStudyLoading(true);
        api.getCourseSubjects(courseId).enqueue(new Callback<MyCourseStudyResponse>() {
            @Override
            public void onResponse(Call<MyCourseStudyResponse> call, Response<MyCourseStudyResponse> response) {
                callback.setStudyLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    // getData() is passed unchanged, so showMyCourseStudy may receive null.
                    callback.showMyCourseStudy(response.body().getData());
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<MyCourseStudyResponse> call, Throwable t) {
                // A transport failure is shown as the server-error toast rather than through
                // handleError.
                callback.showToast(application.getString(com.msstudy.guru.R.string.server_error));
            }
        });
    }

    public void fetchTopics(String courseId, String subjectId, MyCourseStudyCallback callback) {
        api.getCourseTopics(courseId, subjectId).enqueue(new Callback<AllTopicResponse>() {
            @Override
            public void onResponse(Call<AllTopicResponse> call, Response<AllTopicResponse> response) {
                // An unsuccessful or bodiless reply becomes null, and onFailure sends the same
                // null, so showTopics has to accept null as no topics.
                callback.showTopics(response.isSuccessful() && response.body() != null ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<AllTopicResponse> call, Throwable t) {
                callback.showTopics(null);
            }
        });
    }

    public void loadConcepts(String courseId, String subjectId, String topicId, MyCourseStudyCallback callback) {
        api.getCourseConcepts(courseId, subjectId, topicId).enqueue(new Callback<AllConceptResponse>() {
            @Override
            public void onResponse(Call<AllConceptResponse> call, Response<AllConceptResponse> response) {
                // Failure and success share one path here: concepts from the body, or null on any
                // error code, missing body or transport failure.
                callback.showConcepts(response.isSuccessful() && response.body() != null ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<AllConceptResponse> call, Throwable t) {
                callback.showConcepts(null);
            }
        });
    }

    public void fetchRecords(String courseId, String subjectId, String topicId, String conceptId, MyCourseStudyCallback callback) {
        // Records need all four ids: course, subject, topic and concept.
        api.getCourseRecords(courseId, subjectId, topicId, conceptId).enqueue(new Callback<AllRecordResponse>() {
            @Override
            public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                // As at the other lower levels, showRecords gets null for any error, including the
                // onFailure case below.
                callback.showRecords(response.isSuccessful() && response.body() != null ? response.body().getData() : null);
            }

            @Override
            public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                callback.showRecords(null);
            }
        });
    }
}
