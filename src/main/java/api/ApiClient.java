package api;

import android.content.Context;

import com.msstudy.guru.R;
import com.tornevo.core.Appx;

import app.util.AppUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's backend (also reached as api.RetrofitClient and network.ApiClient).
 * The base URL is the setting R.string.api_base_url (this machine), which the default preferences key
 * {@link #BASE_URL_KEY} overrides, so a run can point the app at a stub server on any port.
 */
public class ApiClient {
    public static final String BASE_URL_KEY = "API_BASE_URL";
    private static ApiClient instance;
    private String baseUrl;
    private ApiService service;

    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public static String getBaseUrl(Context context) {
        return AppUtils.getDefaultPrefs(context).getString(BASE_URL_KEY, context.getString(R.string.api_base_url));
    }

    public synchronized ApiService createService() {
        String url = getBaseUrl(Appx.instance);
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            service = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
        }
        return service;
    }

    public ApiService getApi() {
        return createService();
    }

    public ApiService getService() {
        return createService();
    }
}
