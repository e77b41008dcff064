/*
 * Turns a search response into eligibility rows on an EligibilityCalculatorResultActivity; the
 * activity argument must be of that class, since it is cast to reach its list, RecyclerView and
 * message view. Courses and test series are appended to the activity's eligibilityList, and a new
 * adapter over the whole list is set. Error replies go through the view model's handleError and
 * show a server-error message. Network failures show a no-result message and a server-error toast.
 */
package app.callbacks;

import android.app.Application;
import android.widget.Toast;

import com.tornevo.core.activity.EligibilityCalculatorResultActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.EligibilityListModel;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.model.TestSeriesModel;
import com.msstudy.guru.R;

import app.callback.EligibilityCallback;
import app.ui.adapters.EligibilityListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchResultCallback implements Callback<SearchResponseModel> {

    public final EligibilityCallback activity;
    public final SearchViewModel parent;

    public SearchResultCallback(SearchViewModel parent, EligibilityCallback activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SearchResponseModel> call, Response<SearchResponseModel> response) {
        if (response.isSuccessful() && response.raw().code() < 300) {
            if (response.body() != null) {
                // Either list may be missing; the other is still shown.
                List<CourseModel> courseList = response.body().getCourseList() != null ? response.body().getCourseList() : new ArrayList<>();
                List<TestSeriesModel> testSeriesList = response.body().getTestSeriesList() != null ? response.body().getTestSeriesList() : new ArrayList<>();
                EligibilityCalculatorResultActivity resultActivity = (EligibilityCalculatorResultActivity) this.activity;
                // Courses become type 1 rows carrying their demo video; test series become type 2
                // rows with no video and use their title as the name.
                for (CourseModel model : courseList) {
                    resultActivity.eligibilityList.add(new EligibilityListModel(model.getId(), 1, model.getEligibility_name(),
                            model.getCourseDemoVideo(), model.getCourseName()));
                }
                for (TestSeriesModel model : testSeriesList) {
                    resultActivity.eligibilityList.add(new EligibilityListModel(model.getId(), 2, model.getEligibility_name(), null,
                            model.getTitle()));
                }
                // A new adapter is built over the full list each time, so rows already in
                // eligibilityList are shown along with the new ones.
                EligibilityListAdapter adapter = new EligibilityListAdapter(resultActivity.getApplicationContext(), resultActivity.eligibilityList);
                resultActivity.eligibilityListRecycler.setAdapter(adapter);
            }
        } else {
            // Any non-2xx code also puts the server_error text on screen, whatever handleError
            // does with it.
            this.parent.handleError(this.activity, response.raw().code());
            ((EligibilityCalculatorResultActivity) this.activity).showMessage(this.parent.application.getResources().getString(R.string.server_error));
        }
    }


    @Override
    public void onFailure(Call<SearchResponseModel> call, Throwable t) {
        Logger.log("search Failure : " + t);
        ((EligibilityCalculatorResultActivity) this.activity).showMessage(this.parent.application.getResources().getString(R.string.no_result_found));
        Application application = this.parent.application;
        Toast.makeText(application, application.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
