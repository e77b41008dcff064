package app.callbacks;

import android.app.Activity;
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
    public void loadCurrentAffairBytes(CurrentAffairView view, int start) {
        // Written and committed just before it is read, so the request carries "en".
        editor.putString("en","en").commit();
        xk.a_2.a("start : " + start + " " + preferences.getString("en", ""));
        api.getCurrentAffairBytes(start, preferences.getString("en", "")).D(new tk.b_2<CurrentAffairBytesResponseModel>() {
            @Override
            public void a(tk.a_2<CurrentAffairBytesResponseModel> call, tk.p_2<CurrentAffairBytesResponseModel> response) {
                xk.a_2.a(android.support.v4.media.a_2.a("currentAffairBytes onResponse ").append(response.a.t).toString());
                if (response.a()) {
                    xk.a_2.a(android.support.v4.media.a_2.a("Body : ").append(response.b.toString()).toString());
                    // Only the latest page is cached; each response overwrites BYTES_LIST.
                    editor.putString("BYTES_LIST", new ie.i_2().h(response.b.getCurrentAffairBytesModelArrayList())).commit();
                    CurrentAffairView currentAffairView = view;
                    List bytesList = response.b.getCurrentAffairBytesModelArrayList();
                    // The view must be a CurrentAffairFragment; any other implementation throws
                    // ClassCastException.
                    CurrentAffairFragment fragment = (CurrentAffairFragment) currentAffairView;
                    // An empty page means there is nothing more to load
                    if (bytesList.size() == 0) {
                        fragment.endReached = true;
                    }
                    // Pages build up in the fragment's list, and the adapter is rebuilt over the
                    // whole list every time.
                    fragment.bytesList.addAll(bytesList);
                    CurrentAffairBytesAdapter adapter = fragment.adapter = new CurrentAffairBytesAdapter((Activity) fragment.activity, fragment.listener, fragment.bytesList, fragment.endReached);
                    fragment.viewPager.setAdapter(adapter);
                    // Setting a new adapter sends ViewPager back to the first page, so the saved
                    // position is restored right after.
                    fragment.viewPager.setCurrentItem(fragment.currentPosition);
                    fragment.adapter.i();
                } else {
                    handleApiError(view, response.a.t);
                }
            }

            @Override
            public void b(tk.a_2<CurrentAffairBytesResponseModel> call, Throwable t) {
                xk.a_2.a(com.amazonaws.services.cognitoidentity.model.transform.a_2.a(t, android.support.v4.media.a_2.a("currentAffairBytes onFailure ")));
                // On failure only a toast is shown; the fragment's list and end flag are left
                // unchanged.
                ToastUtils.show(application, R.string.no_bytes_found, application, Toast.LENGTH_SHORT);
            }
        });
    }
}
