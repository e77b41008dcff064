/*
 * Runs the app-wide search and the eligibility search against apiService; offline, neither sends a
 * request and error code 1001 is reported instead. A search result reaches
 * SearchActivity.showResults, while the eligibility reply is handed to SearchResultCallback. HTTP
 * errors, and transport failures reported as 500, go to handleError.
 */
package app.callbacks;

import android.app.Application;

import com.tornevo.core.activity.SearchActivity;
import com.tornevo.core.model.SearchResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Search across courses, test series, the store and the free/paid records. */
public class SearchViewModel extends BaseViewModel {

    public SearchViewModel(Application application) {
        super(application);
    }

    /**
     * Each call enqueues its own request and nothing cancels an earlier one, so two queries in
     * flight each reach showResults in the order their replies arrive.
     */
    public void search(String query, final SearchActivity activity) {
        if (!isOnline()) {
            handleError(activity, 1001);
            return;
        }
        apiService.search(query).enqueue(new Callback<SearchResponseModel>() {
            @Override
            public void onResponse(Call<SearchResponseModel> call, Response<SearchResponseModel> response) {
                if (response.isSuccessful() && response.code() < 300 && response.body() != null) {
                    activity.showResults(response.body());
                } else {
                    handleError(activity, response.code());
                }
            }

            @Override
            public void onFailure(Call<SearchResponseModel> call, Throwable t) {
                handleError(activity, 500);
            }
        });
    }

    /** The courses and test series for an eligibility, shown by the eligibility calculator's result screen. */
    public void searchEligibility(String eligibility, app.callback.EligibilityCallback activity) {
        if (!isOnline()) {
            handleError(activity, 1001);
            return;
        }
        apiService.searchEligibility(eligibility).enqueue(new SearchResultCallback(this, activity));
    }
}
