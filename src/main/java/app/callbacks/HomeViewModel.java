/*
 * Loads home-screen data: sliders, configuration, app categories, instructors and counselling
 * sessions, plus OTP requests and a single-device login watch. Each fetch enqueues a Retrofit call
 * and either hands the body to its callback or caches it as JSON through the shared preferences
 * editor. SLIDER_LIST is read back by getSliderList. Errors go through handleError or
 * handleServerError from the base view model with the HTTP code, 500 for a transport failure, 1001
 * when offline or 404 for an empty result. The login watch keeps its listener in a field so that
 * removeUserLoginListener can detach it from the same user's node.
 */
package app.callbacks;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import helpers.ToastUtils;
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
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.reflect.TypeToken;
import logging.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    /**
     * Realtime Database node userLogins, keyed by user id, whose child holds the id of the device
     * that last signed in.
     */
    public final DatabaseReference userLoginsRef;
    public final DatabaseReference versionsRef;
    /**
     * Set by addUserLoginListener; it stays null until then, which removeUserLoginListener checks.
     */
    public ValueEventListener userLoginListener;
    public ValueEventListener versionListener;
    /**
     * Reassigned on every getSliderList call before the cached list is parsed.
     */
    public Type sliderListType;

    public HomeViewModel(Application application) {
        super(application);

        final MutableLiveData<Boolean> isLatestVersionLiveData = new MutableLiveData<>(false);
        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://appdatabase.example/");
        userLoginsRef = firebaseDatabase.getReference().child("userLogins");
        versionsRef = firebaseDatabase.getReference().child("versions");
    }

    public void getSliderData(ActionCallback callback, boolean showError) {
        Logger.log("getSliderData");
        if (AppUtils.isNetworkConnected(application)) {
            // The user id is parsed as an int here, so a non-numeric id throws
            // NumberFormatException before any request is sent.
            apiService.getSliders("-1", Integer.parseInt(userSession.getUserId())).enqueue(new Callback<SliderResponse>() {
                @Override
                public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                    Logger.log("getSliderData Code :%s", response.code());
                    // Success needs both response.isSuccessful() and a status below 300.
                    if (response.isSuccessful() && response.code() < 300) {
                        // A null body on a successful reply does nothing: no cache write and no
                        // callback.
                        if (response.body() != null) {
                            Logger.log("getSliderData Response :%s", response.body());
                            // The list is cached and committed before onStateChanged, so a
                            // getSliderList call made from that callback reads the new list.
                            editor.putString("SLIDER_LIST", new Gson().toJson(response.body().getData()));
                            editor.commit();
                            callback.onStateChanged();
                            // An empty list is still cached and announced; with showError it is
                            // also reported as 404.
                            if (response.body().getData().size() == 0 && showError) {
                                handleError(callback, 404);
                            }
                        }
                    } else {
                        if (showError) {
                            handleError(callback, response.code());
                        } else {
                            handleServerError(callback, response.code());
                        }
                    }
                }
                @Override
                public void onFailure(Call<SliderResponse> call, Throwable throwable) {
                    // Transport failures are reported as 500 only when showError is set.
                    if (showError) {
                        handleError(callback, 500);
                    }
                }
            });
        } else {
            // When offline no request is made, and 1001 goes to handleError or handleServerError
            // according to showError.
            if (showError) {
                handleError(callback, 1001);
            } else {
                handleServerError(callback, 1001);
            }
        }
    }

    /**
     * The app's configuration fetch: caches it as CONFIGURATION_MODEL (combo and doubts tabs, the coupon button), and
     * the YouTube API keys as YOUTUBE_API_LIST (the homes' YouTube lists).
     */
    public void getConfiguration() {
        // The YouTube keys go through the base fetch with null as the second argument, and the
        // lambda stores the received keys as JSON and commits them.
        fetch(apiService.getYoutubeApiKeys(), null, keys -> editor.putString("YOUTUBE_API_LIST", new Gson().toJson(keys)).commit());
        apiService.getConfiguration().enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                // Only the first element of the data array is cached, and an empty array leaves
                // the previous CONFIGURATION_MODEL in place. A transport failure is only logged.
                if (response.isSuccessful() && response.body() != null && response.body().getAsJsonArray("data").size() > 0) {
                    editor.putString("CONFIGURATION_MODEL", response.body().getAsJsonArray("data").get(0).toString()).commit();
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable throwable) {
                Logger.log("getConfiguration: %s", throwable.getLocalizedMessage());
            }
        });
    }

    public void getAppCategories(AppCategoryCallback callback) {
        if (AppUtils.isNetworkConnected(application)) {
            apiService.getAppCategories(-1, this.userSession.getUserId()).enqueue(new Callback<AppCategoryResponseModel>() {
                @Override
                public void onResponse(Call<AppCategoryResponseModel> call, Response<AppCategoryResponseModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Logger.log("getAppCategories: %s", response.body().getData());
                            // The screen receives the list before any caching. A null or empty
                            // list is shown but not cached, so the last APP_CATEGORY_MODEL stays.
                            callback.showAppCategories(response.body().getData());
                            if (AppUtils.isNullOrEmptyList(response.body().getData()))
                                return;

                            editor.putString("APP_CATEGORY_MODEL", new Gson().toJson(response.body().getData()));
                            editor.commit();
                            return;
                        }
                        // A successful reply without a body and an unsuccessful reply both go to
                        // handleServerError with the HTTP code.
                        handleServerError(callback, response.code());
                        return;
                    }
                    handleServerError(callback, response.code());
                }

                @Override
                public void onFailure(Call<AppCategoryResponseModel> call, Throwable throwable) {
                    // A transport failure is signalled by showing a null list rather than an error
                    // code.
                    callback.showAppCategories(null);
                }
            });
        } else {
            // When offline only a short toast appears and the callback is not told.
            ToastUtils.show(application, R.string.no_internet_, application, Toast.LENGTH_SHORT);
        }
    }

    public void getInstructors(final InstructorsListener listener, final int id) {
        apiService.getInstructors(String.valueOf(id)).enqueue(new Callback<InstructorResponseModel>() {
            @Override
            public void onResponse(Call<InstructorResponseModel> call, Response<InstructorResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only id 0 caches the list as INSTRUCTOR_LIST. Both branches show the data
                    // when a listener is given.
                    if (id == 0) {
                        editor.putString("INSTRUCTOR_LIST", new Gson().toJson(response.body().getData()));
                        editor.commit();
                        if (listener != null) {
                            listener.showInstructors(response.body().getData());
                        }
                    } else {
                        if (listener != null) {
                            listener.showInstructors(response.body().getData());
                        }
                    }
                } else {
                    // A failed reply goes to handleServerError even when listener is null, while a
                    // transport failure is only logged.
                    handleServerError(listener, response.code());
                }
            }

            @Override
            public void onFailure(Call<InstructorResponseModel> call, Throwable t) {
                Logger.log("onFailure: %s", t.getLocalizedMessage());
            }
        });
    }

    public void getOtp(String phone, OtpSignInCallback callback) {
        if (AppUtils.isNetworkConnected(application)) {
            // The request carries the phone number and this device's Android id.
            apiService.getOtp(phone, AppUtils.getAndroidId(application)).enqueue(new Callback<StatusResponseModel>() {
                @Override
                public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                    Logger.log("getOTP Code :%s", response.code());
                    if (response.isSuccessful() && response.code() < 300) {
                        if (response.body() != null) {
                            Logger.log("getOTP Response :%s", response.body());
                            // The message shown comes from response.message(), not from the body. A body
                            // status of 404 is reported as an error after the message has been
                            // shown.
                            callback.showOtpMessage(response.message());
                            if (response.body().getStatus() == 404) {
                                handleError(callback, 404);
                            }
                            if (response.body().getStatus() != 404) callback.onOtpSent();
                        }
                    } else {
                        // Unsuccessful replies pass their HTTP code to handleError. A transport
                        // failure is reported as 500, and being offline as 1001.
                        handleError(callback, response.code());
                    }
                }

                @Override
                public void onFailure(Call<StatusResponseModel> call, Throwable throwable) {
                    handleError(callback, 500);
                }
            });
        } else {
            handleError(callback, 1001);
        }
    }

    public List<SliderModel> getSliderList() {
        sliderListType = new TypeToken<List<SliderModel>>() {
        }.getType();
        // A missing SLIDER_LIST is read as the empty string, which Gson parses to null, so the
        // caller gets an empty list instead.
        List<SliderModel> result = new Gson().fromJson(preferences.getString("SLIDER_LIST", ""), sliderListType);
        if (result == null)
            result = new ArrayList<>();
        return result;
    }

    /** Whether account actions may go to the server now (the device is online). */
    public boolean isAuthorized() {
        return isOnline();
    }

    /** Tells the screen why the account action can't be made (1001: no network). */
    public void requestAuthorization(app.ui.callback.BaseCallback view, int code) {
        handleError(view, code);
    }

    public void removeUserLoginListener() {
        // The listener is removed from the node of the current user id, so this must run while the
        // same user is signed in as when it was added.
        if (userLoginListener != null) {
            userLoginsRef.child(userSession.getUserId()).removeEventListener(userLoginListener);
        }
    }

    /** The counselling sessions, for the home's counselling (CounsellingCallback.showCounsellingList). */
    public void getCounselling(app.ui.callback.CounsellingCallback callback) {
        apiService.getCounselling().enqueue(new Callback<com.tornevo.core.model.CounsellingResponseModel>() {
            @Override
            public void onResponse(Call<com.tornevo.core.model.CounsellingResponseModel> call, Response<com.tornevo.core.model.CounsellingResponseModel> response) {
                // A failed reply passes its HTTP code to handleError, and a transport failure
                // passes 500.
                if (response.isSuccessful() && response.body() != null) {
                    callback.showCounsellingList(response.body().getData());
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<com.tornevo.core.model.CounsellingResponseModel> call, Throwable throwable) {
                handleError(callback, 500);
            }
        });
    }

    /**
     * One device a user: this device is written under the user's child of userLogins and watched;
     * when another device signs in there, the session here has expired (401).
     */
    public void addUserLoginListener(app.ui.callback.BaseCallback callback) {
        // Signed-out users are not tracked, and no listener is stored for them.
        if (!isLoggedIn()) return;
        final String device = AppUtils.getAndroidId(application);
        // This device's id is written before listening, so the snapshot that follows normally
        // holds this device and raises nothing.
        userLoginsRef.child(userSession.getUserId()).setValue(device);
        userLoginListener = userLoginsRef.child(userSession.getUserId()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                // Any non-null value other than this device's id reports 401, while a null
                // (deleted) node is ignored. Example: this device writes A and another device
                // later writes B, so the snapshot holds B and the screen gets 401.
                if (snapshot.getValue() != null && !snapshot.getValue().equals(device)) handleError(callback, 401);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
    }
}
