/*
 * Fetches one page of current affair bytes from a start offset and appends it to the list held by
 * the requesting fragment, rebuilding that fragment's pager adapter each time. The language
 * argument is first written as "en" into the default preferences and then read back, so each
 * request sends that value. Error statuses go to handleApiError, and a network failure only shows
 * a toast.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.tornevo.core.model.CurrentAffairBytesResponseModel;
import com.msstudy.guru.R;

import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.course.ui.CurrentAffairFragment;
import app.ui.adapters.CurrentAffairBytesAdapter;
import app.ui.callback.CurrentAffairView;
import app.util.AppUtils;
import helpers.ToastUtils;

public class CurrentAffairViewModel extends BaseViewModel {
    public ApiService api;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public CurrentAffairViewModel(Application application) {
        super(application);
        api = ApiClient.getInstance().createService();
        this.preferences = AppUtils.getDefaultPrefs(application);
        this.editor = preferences.edit();
        application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
    }
    /**
     * view must be a CurrentAffairFragment, because a successful response casts it; any other
     * CurrentAffairView throws ClassCastException there.
     */
    public void loadCurrentAffairBytes(CurrentAffairView view, int start) {
        editor.putString("en","en").commit();
        logging.Logger.log("start : " + start + " " + preferences.getString("en", ""));
        api.getCurrentAffairBytes(start, preferences.getString("en", "")).enqueue(new retrofit2.Callback<CurrentAffairBytesResponseModel>() {
            @Override
            public void onResponse(retrofit2.Call<CurrentAffairBytesResponseModel> call, retrofit2.Response<CurrentAffairBytesResponseModel> response) {
                logging.Logger.log(new StringBuilder("currentAffairBytes onResponse ").append(response.code()).toString());
                if (response.isSuccessful()) {
                    logging.Logger.log(new StringBuilder("Body : ").append(response.body().toString()).toString());
                    // Only the latest page is cached under BYTES_LIST; the accumulated list lives
                    // in the fragment.
                    editor.putString("BYTES_LIST", new com.google.gson.Gson().toJson(response.body().getCurrentAffairBytesModelArrayList())).commit();
                    List bytesList = response.body().getCurrentAffairBytesModelArrayList();
                    CurrentAffairFragment fragment = (CurrentAffairFragment) view;
                    // An empty page means there is nothing more to load
                    if (bytesList.size() == 0) {
                        fragment.endReached = true;
                    }
                    // The fragment's list grows across calls: a first page of 10 items then a
                    // second of 10 gives 20, and the new adapter receives all 20 together with the
                    // endReached flag set just above.
                    fragment.bytesList.addAll(bytesList);
                    CurrentAffairBytesAdapter adapter = fragment.adapter = new CurrentAffairBytesAdapter(fragment.activity, fragment.listener, fragment.bytesList, fragment.endReached);
                    // Setting a new adapter resets the pager, so the fragment's saved
                    // currentPosition is restored right after to keep the user on the same item.
                    fragment.viewPager.setAdapter(adapter);
                    fragment.viewPager.setCurrentItem(fragment.currentPosition);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    handleApiError(view, response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CurrentAffairBytesResponseModel> call, Throwable t) {
                logging.Logger.log(helpers.ErrorFormatter.format(t, new StringBuilder("currentAffairBytes onFailure ")));
                // The fragment is not told of the failure, so its list and adapter stay as they
                // were.
                ToastUtils.show(application, R.string.no_bytes_found, application, Toast.LENGTH_SHORT);
            }
        });
    }
}
