/*
 * Gives the login screen an ApiService built from the shared ApiClient instance, on top of what
 * BaseViewModel provides.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;

import api.ApiClient;
import api.ApiService;

public class LoginViewModel extends BaseViewModel {
    public ApiService api;

    public LoginViewModel(Application application) {
        super(application);
        api = ApiClient.getInstance().createService();
        application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
    }
}
