package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.msstudy.guru.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import api.ApiClient;
import api.ApiService;
import app.ui.callback.BaseCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import com.tornevo.core.model.ListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's view models: the application, the backend service, the app's preferences (under
 * the several names the subclasses use, all one file), the user session and the error dispatch that
 * reaches the screen's BaseCallback: 1001 no network, 401 session, 404 empty, 500 failure, else the
 * HTTP code.
 */
public class BaseViewModel extends AndroidViewModel {
    public Application application;
    public ApiService apiService;
    public ApiService api;
    public ApiService service;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public Map<String, String> params = new HashMap<>();
    public LoadingDialog userSession;
    public LoadingDialog session;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
        apiService = ApiClient.getInstance().createService();
        api = apiService;
        service = apiService;
        preferences = AppUtils.getDefaultPrefs(application);
        editor = preferences.edit();
        prefs = preferences;
        prefsEditor = editor;
        sharedPreferences = preferences;
        sharedPreferencesEditor = editor;
        userSession = new LoadingDialog(application);
        session = userSession;
    }

    public boolean isOnline() {
        return AppUtils.isNetworkConnected(application);
    }

    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    /** The coupon discount applied last (DISCOUNT_MODEL), or null when none is. */
    public com.tornevo.core.model.DiscountModel getSavedDiscount() {
        return new com.google.gson.Gson().fromJson(preferences.getString("DISCOUNT_MODEL", null), com.tornevo.core.model.DiscountModel.class);
    }

    public com.tornevo.core.model.DiscountModel getDiscountModel() {
        return getSavedDiscount();
    }

    public void handleError(BaseCallback view, int code) {
        if (view == null) return;
        switch (code) {
            case 1001:
                view.showError();
                view.showToast(application.getString(R.string.no_internet_));
                break;
            case 401:
                view.showMessage(application.getString(R.string.session_timeout));
                break;
            case 404:
                view.showEmptyState();
                break;
            case 500:
                view.showError();
                view.showToast(application.getString(R.string.server_error));
                break;
            default:
                view.showMessage(application.getString(R.string.server_error) + " (" + code + ")");
        }
    }

    public void handleApiError(BaseCallback view, int code) {
        handleError(view, code);
    }

    /** The quiet form: ends the screen's loading state without a message, except for an expired session. */
    public void handleServerError(BaseCallback view, int code) {
        if (view == null) return;
        if (code == 401) {
            handleError(view, code);
        } else {
            view.showError();
        }
    }

    /** Sends a list request: its items go to then (as the server has them, empty included), a failure to the screen. */
    public <T> void fetch(Call<ListResponse<T>> call, BaseCallback view, Consumer<List<T>> then) {
        call.enqueue(new Callback<ListResponse<T>>() {
            @Override
            public void onResponse(Call<ListResponse<T>> call, Response<ListResponse<T>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    then.accept(response.body().getData());
                } else {
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<T>> call, Throwable throwable) {
                handleError(view, 500);
            }
        });
    }
}
