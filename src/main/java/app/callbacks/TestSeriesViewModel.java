/*
 * Loads test series lists from the backend into the testSeries LiveData and a preference cache,
 * then tells the QuizTestSeriesCallback; the has and get methods read that cache back rather than
 * the network. Folder items go to the items LiveData, while test questions and submitted attempts
 * go to the caller's Consumer. The selected series is stored as JSON under SELECTED_TEST_SERIES.
 * The all flag must be set before loadTestSeries or getTestSeries, because it picks both the query
 * and the cache key.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSeriesResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.QuizTestSeriesCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The test series screens' view model: the user's test series (MY_TEST_SERIES_LIST) and the live
 * ones (LIVE_TEST_SERIES_LIST), cached in the preferences, and the series the user selected
 * (SELECTED_TEST_SERIES) for the screen that opens it.
 */
public class TestSeriesViewModel extends BaseViewModel {
    public final MutableLiveData<List<QuizTestSeriesDataModel>> quizSeries = new MutableLiveData<>();
    public final MutableLiveData<List<TestSeriesModel>> testSeries = new MutableLiveData<>();
    public final MutableLiveData<QuizTestSeriesDataModel> category = new MutableLiveData<>();
    /**
     * Set to true by load when offline or when the request fails; owners observing it then get
     * onQuizSeriesRefresh.
     */
    public final MutableLiveData<Boolean> noNetwork = new MutableLiveData<>();
    /**
     * Items of the last folder or test requested through fetchTestSeriesData or fetchTestData.
     */
    public final MutableLiveData<List<com.tornevo.core.model.CourseItemModel>> items = new MutableLiveData<>();
    public boolean selectionMode;
    public boolean emptyState;
    public boolean loading;
    public boolean quizLoading;
    /** Every test series, live or not, in loadTestSeries and getTestSeries (the hub's All Test Series tab). */
    public boolean all;

    public TestSeriesViewModel(Application application) {
        super(application);
    }

    /** True until a load has found no live test series. */
    public boolean hasLiveSeries() {
        // Example with all false: before any live load the key is missing and this returns true,
        // and after a load that cached an empty list it returns false.
        return !preferences.contains("LIVE_TEST_SERIES_LIST") || !getTestSeries().isEmpty();
    }

    public boolean hasMySeries() {
        return !getTestSeriesList().isEmpty();
    }

    private <T extends LifecycleOwner & QuizTestSeriesCallback> void observe(T owner, int kind) {
        // Kinds 0 to 2 pick a list or item LiveData. Any other value, such as 3 from
        // observeErrors, watches noNetwork and asks the owner to refresh only when the value is
        // true.
        switch (kind) {
            case 0: quizSeries.observe(owner, owner::showQuizSeriesList); break;
            case 1: testSeries.observe(owner, owner::showTestSeriesList); break;
            case 2: category.observe(owner, owner::showQuizSeriesItem); break;
            default: noNetwork.observe(owner, offline -> { if (offline) owner.onQuizSeriesRefresh(); });
        }
    }

    public <T extends LifecycleOwner & QuizTestSeriesCallback> void observeQuizSeries(T owner) {
        observe(owner, 0);
    }

    public <T extends LifecycleOwner & QuizTestSeriesCallback> void observeTestSeries(T owner) {
        observe(owner, 1);
    }

    public <T extends LifecycleOwner & QuizTestSeriesCallback> void observeCategories(T owner) {
        observe(owner, 2);
    }

    public <T extends LifecycleOwner & QuizTestSeriesCallback> void observeErrors(T owner) {
        observe(owner, 3);
    }

    /** The user's test series. */
    public void fetchTestSeries(QuizTestSeriesCallback callback) {
        // Requests the signed-in user's series, live or not ("-1" as isLive), cached under
        // MY_TEST_SERIES_LIST.
        load(callback, session.getUserId(), "-1", "MY_TEST_SERIES_LIST", null);
    }

    /** The user's test series; a hub opened for one series (testSeriesId not null) keeps only that one. */
    public void fetchTestSeries(QuizTestSeriesCallback callback, String testSeriesId) {
        load(callback, session.getUserId(), "-1", "MY_TEST_SERIES_LIST", testSeriesId);
    }

    /** Every live test series. */
    public void loadTestSeries(QuizTestSeriesCallback callback) {
        // Example: with all false this sends userId "-1" and isLive "1" and caches under
        // LIVE_TEST_SERIES_LIST. With all true it sends "-1" for both and caches under
        // ALL_TEST_SERIES_LIST, which getTestSeries reads back under the same flag.
        load(callback, "-1", all ? "-1" : "1", all ? "ALL_TEST_SERIES_LIST" : "LIVE_TEST_SERIES_LIST", null);
    }

    /**
     * Offline, this raises noNetwork and calls onQuizSeriesRefresh at once without a request.
     * Otherwise the reply is filtered, cached under key, posted to testSeries and shown.
     */
    private void load(QuizTestSeriesCallback callback, String userId, String isLive, String key, String onlyId) {
        if (!isOnline()) {
            noNetwork.setValue(true);
            callback.onQuizSeriesRefresh();
            return;
        }
        api.getTestSeries(userId, isLive).enqueue(new Callback<TestSeriesResponseModel>() {
            @Override
            public void onResponse(Call<TestSeriesResponseModel> call, Response<TestSeriesResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<TestSeriesModel> list = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    // Keeps only the series whose id equals onlyId, so a hub for one series shows
                    // at most that one, or an empty list if the reply does not contain it.
                    if (onlyId != null) list.removeIf(series -> !onlyId.equals(series.getId()));
                    // The cache is written before testSeries and the callback are updated, so has
                    // and get calls made from them already read this reply.
                    editor.putString(key, new Gson().toJson(list)).commit();
                    testSeries.setValue(list);
                    // An empty list calls onQuizSeriesEmpty and then still calls
                    // showTestSeriesList with that list.
                    if (list.isEmpty()) callback.onQuizSeriesEmpty();
                    callback.showTestSeriesList(list);
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<TestSeriesResponseModel> call, Throwable t) {
                // A transport failure is treated like being offline rather than passed to
                // handleError, and the cached list is left untouched.
                noNetwork.setValue(true);
                callback.onQuizSeriesRefresh();
            }
        });
    }

    /** The tests and folders of a series under a parent folder (-1: the top level). */
    public void fetchTestSeriesData(app.ui.callback.BaseCallback callback, TestSeriesModel model, boolean refresh, int parentId) {
        // model must not be null, because its id is read at once; parentId -1 lists the top level
        // of the series.
        loadItems(callback, "test_series", model.getId(), String.valueOf(parentId));
    }

    /** The entries of one test (its questions, results or attempts) under a parent. */
    public void fetchTestData(app.ui.callback.BaseCallback callback, String testId, String parentId) {
        loadItems(callback, "test", testId, parentId);
    }

    /**
     * Success posts the items to the items LiveData rather than to callback, which hears only of
     * errors: the status code, or 500 on a failure.
     */
    private void loadItems(app.ui.callback.BaseCallback callback, String type, String id, String parentId) {
        api.getTestSeriesItems(type, id, parentId).enqueue(new Callback<com.tornevo.core.model.CourseItemsResponse>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.CourseItemsResponse> call, Response<com.tornevo.core.model.CourseItemsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    items.setValue(response.body().getData());
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.CourseItemsResponse> call, Throwable t) {
                handleError(callback, 500);
            }
        });
    }

    /** A test's questions with their solutions and the user's answers, as served. */
    public void fetchTestQuestions(app.ui.callback.BaseCallback callback, String testId, java.util.function.Consumer<com.google.gson.JsonArray> show) {
        api.getTestQuestions(testId).enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                // A 2xx reply whose body has no data member also goes to handleError, with its
                // success code.
                if (response.isSuccessful() && response.body() != null && response.body().has("data")) {
                    show.accept(response.body().getAsJsonArray("data"));
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                handleError(callback, 500);
            }
        });
    }

    /** Sends a taken test's picks; done gets the checked attempt (total, correct, incorrect, unattempted), or null when it was not stored. */
    public void submitTest(String testId, com.google.gson.JsonArray answers, java.util.function.Consumer<com.google.gson.JsonObject> done) {
        // The attempt body is a JSON object with user_id, test_id and the answers array as given.
        com.google.gson.JsonObject attempt = new com.google.gson.JsonObject();
        attempt.addProperty("user_id", session.getUserId());
        attempt.addProperty("test_id", testId);
        attempt.add("answers", answers);
        api.submitTestAnswers(attempt).enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                com.google.gson.JsonObject body = response.body();
                // Retrofit leaves the body null on a non-2xx status, so an HTTP error, a reply
                // without data and a transport failure all give done null.
                done.accept(body != null && body.has("data") ? body.getAsJsonObject("data") : null);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                done.accept(null);
            }
        });
    }

    private List<TestSeriesModel> cached(String key) {
        // A missing key parses the default "[]" into an empty list, and the null check covers a
        // stored JSON null.
        List<TestSeriesModel> list = new Gson().fromJson(preferences.getString(key, "[]"), new TypeToken<List<TestSeriesModel>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    public List<TestSeriesModel> getTestSeriesList() {
        return cached("MY_TEST_SERIES_LIST");
    }

    public List<TestSeriesModel> getTestSeries() {
        return cached(all ? "ALL_TEST_SERIES_LIST" : "LIVE_TEST_SERIES_LIST");
    }

    public boolean hasTestSeries() {
        return !getTestSeriesList().isEmpty();
    }

    public TestSeriesModel getSelectedTestSeries() {
        // With no selection stored, the default null makes Gson return null, so callers must
        // handle a null series.
        return new Gson().fromJson(preferences.getString("SELECTED_TEST_SERIES", null), TestSeriesModel.class);
    }

    public void setSelectedTestSeries(TestSeriesModel model) {
        // The whole model is stored as JSON, so a later getSelectedTestSeries returns a newly
        // parsed object, not this instance.
        editor.putString("SELECTED_TEST_SERIES", new Gson().toJson(model)).commit();
    }

    public void selectTestSeries(TestSeriesModel model) {
        setSelectedTestSeries(model);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setQuizLoading(boolean quizLoading) {
        this.quizLoading = quizLoading;
    }
}
