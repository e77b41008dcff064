package app.callbacks;

import android.app.Application;

import androidx.lifecycle.u_2;

import app.toast.ToastUtils;
import app.ui.callback.ActionCallback;
import app.ui.callback.AppCategoryCallback;
import app.ui.callback.InstructorsListener;
import app.ui.callback.OtpSignInCallback;
import app.util.AppUtils;
import com.tornevo.core.model.AppCategoryResponseModel;
import com.tornevo.core.model.InstructorResponseModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.SliderResponse;
import com.tornevo.core.model.StatusResponseModel;
import com.msstudy.guru.R;
import ie.i_2;
import tk.a_2;
import tk.b_2;
import tk.p_2;
import uc.d_2;
import uc.g_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen data: sliders, app categories, instructors and OTP requests. Results are cached in
 * shared preferences as serialized strings and read back by getters such as getSliderList.
 */
public class HomeViewModel extends BaseViewModel {

    public final d_2 userLoginsRef;
    public final d_2 versionsRef;
    public uc.p_2 userLoginListener;
    public uc.p_2 versionListener;
    public Type sliderListType;

    public HomeViewModel(Application application) {
        super(application);

        final u_2<Boolean> isLatestVersionLiveData = new u_2<>(false);
        final g_2 firebaseDatabase = g_2.a("https://appdatabase.example/");
        // Both references are children of the root of this one database instance.
        // removeUserLoginListener detaches from a per-user child of userLoginsRef.
        userLoginsRef = firebaseDatabase.b().d("userLogins");
        versionsRef = firebaseDatabase.b().d("versions");
    }

    /**
     * When showError is false, error codes go to handleServerError instead of handleError, and a
     * thrown failure is dropped silently. 1001 is the code passed here when there is no network.
     */
    public void getSliderData(ActionCallback callback, boolean showError) {
        xk.a_2.a("getSliderData");
        if (AppUtils.isNetworkConnected(application)) {
            apiService.getSliders("-1", Integer.parseInt(userSession.getUserId())).D(new b_2<SliderResponse>() {
                @Override
                public void a(a_2<SliderResponse> call, p_2<SliderResponse> response) {
                    xk.a_2.a("getSliderData Code :%s", response.a.t);
                    // Success needs both response.a() and a status below 300.
                    if (response.a() && response.a.t < 300) {
                        if (response.b != null) {
                            xk.a_2.a("getSliderData Response :%s", response.b);
                            // The list is written and committed before the callback fires, so the
                            // callback can read it back through getSliderList. An empty list is
                            // still cached and still triggers the callback; only after that, and
                            // only with showError set, is it reported as 404.
                            editor.putString("SLIDER_LIST", new i_2().h(response.b.getData()));
                            editor.commit();
                            callback.onStateChanged();
                            if (response.b.getData().size() == 0 && showError) {
                                handleError(callback, 404);
                            }
                        }
                    } else {
                        if (showError) {
                            handleError(callback, response.a.t);
                        } else {
                            handleServerError(callback, response.a.t);
                        }
                    }
                }
                @Override
                public void b(a_2<SliderResponse> call, Throwable throwable) {
                    if (showError) {
                        handleError(callback, 500);
                    }
                }
            });
        } else {
            handleError(callback, 1001);
        }
    }

    public void getAppCategories(AppCategoryCallback callback) {
        if (AppUtils.isNetworkConnected(application)) {
            apiService.getAppCategories(-1, this.userSession.getUserId()).D(new b_2<AppCategoryResponseModel>() {
                @Override
                public void a(a_2<AppCategoryResponseModel> call, p_2<AppCategoryResponseModel> response) {
                    if (response.a()) {
                        if (response.b != null) {
                            xk.a_2.a("getAppCategories: %s", response.b.getData().toString());
                            // Categories reach the callback first, even when empty. Only a
                            // non-empty list overwrites APP_CATEGORY_MODEL, so an empty reply
                            // keeps the earlier cache.
                            callback.showAppCategories(response.b.getData());
                            if (AppUtils.isNullOrEmptyList(response.b.getData()))
                                return;

                            editor.putString("APP_CATEGORY_MODEL", new i_2().h(response.b.getData()));
                            editor.commit();
                            return;
                        }
                        handleServerError(callback, response.a.t);
                        return;
                    }
                    handleServerError(callback, response.a.t);
                }

                @Override
                public void b(a_2<AppCategoryResponseModel> call, Throwable throwable) {
                    // On a thrown failure the callback gets null, not an empty list.
                    callback.showAppCategories(null);
                }
            });
        } else {
            ToastUtils.show(application, R.string.no_internet_, application, 0);
        }
    }

    /**
     * Only id 0 refreshes the cached INSTRUCTOR_LIST; other ids are delivered without caching. No
     * network check is made, and a thrown failure is only logged.
     */
    public void getInstructors(final InstructorsListener listener, final int id) {
        apiService.getInstructors(String.valueOf(id)).D(new b_2<InstructorResponseModel>() {
            @Override
            public void a(a_2<InstructorResponseModel> call, p_2<InstructorResponseModel> response) {
                if (response.a() && response.b != null) {
                    if (id == 0) {
                        editor.putString("INSTRUCTOR_LIST", new i_2().h(response.b.getData()));
                        editor.commit();
                        if (listener != null) {
                            listener.showInstructors(response.b.getData());
                        }
                    } else {
                        if (listener != null) {
                            listener.showInstructors(response.b.getData());
                        }
                    }
                } else {
                    handleServerError(listener, response.a.t);
                }
            }

            @Override
            public void b(a_2<InstructorResponseModel> call, Throwable t) {
                xk.a_2.a("onFailure: %s", t.getLocalizedMessage());
            }
        });
    }

    public void getOtp(String phone, OtpSignInCallback callback) {
        if (AppUtils.isNetworkConnected(application)) {
            apiService.getOtp(phone, AppUtils.getAndroidId(application)).D(new b_2<StatusResponseModel>() {
                @Override
                public void a(a_2<StatusResponseModel> call, p_2<StatusResponseModel> response) {
                    xk.a_2.a("getOTP Code :%s", response.a.t);
                    if (response.a() && response.a.t < 300) {
                        if (response.b != null) {
                            xk.a_2.a("getOTP Response :%s", response.b);
                            // The message shown comes from response.a.s, not from the body. A body
                            // status of 404 is reported as an error after the message has been
                            // shown.
                            callback.showOtpMessage(response.a.s);
                            if (response.b.getStatus() == 404) {
                                handleError(callback, 404);
                            }
                        }
                    } else {
                        handleError(callback, response.a.t);
                    }
                }

                @Override
                public void b(a_2<StatusResponseModel> call, Throwable throwable) {
                    handleError(callback, 500);
                }
            });
        } else {
            handleError(callback, 1001);
        }
    }

    public List<SliderModel> getSliderList() {
        sliderListType = new oe.a_2<List<SliderModel>>() {
        }.b;
        // A null result from reading SLIDER_LIST becomes an empty list, so callers never get null.
        List<SliderModel> result = new i_2().c(preferences.getString("SLIDER_LIST", ""), sliderListType);
        if (result == null)
            result = new ArrayList<>();
        return result;
    }

    /**
     * Does nothing until a login listener has been set. The listener is removed from the current
     * user's child under userLogins.
     */
    public void removeUserLoginListener() {
        if (userLoginListener != null) {
            userLoginsRef.d(userSession.getUserId()).c(userLoginListener);
        }
    }
}
