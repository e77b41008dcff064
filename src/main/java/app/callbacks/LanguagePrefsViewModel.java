/*
 * Holds an API service handle and the app preference store and editor for a screen, and reads the
 * saved language code from those preferences.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import api.ApiClient;
import api.ApiService;
import app.util.AppUtils;

public class LanguagePrefsViewModel extends BaseViewModel {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public ApiService api;

    public LanguagePrefsViewModel(final Application application) {
        super(application);
        api = ApiClient.getInstance().getApi();
        prefs = AppUtils.getPreferences(this.application);
        editor = prefs.edit();

        this.application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
    }

    /**
     * Falls back to "en" when no LANGUAGE value has been stored.
     */
    public String getLanguage(){
        return prefs.getString("LANGUAGE", "en");
    }
}
