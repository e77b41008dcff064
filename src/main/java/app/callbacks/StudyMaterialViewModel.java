/*
 * Loads study material by category and drives course purchases, using the API service,
 * preferences, session and connectivity checks inherited from BaseViewModel. A material fetch
 * hands the list to the callback and caches it as JSON under STUDY_MATERIAL_ followed by the
 * category, and the two cache checks read that back for categories 1 and 2. A purchase first calls
 * purchaseCourse and, on success, either finishes through purchaseWithCoupon and
 * CoursePurchaseCallback or hands price and title back to the callback. The last purchase is kept
 * as JSON under LAST_PURCHASE_MODEL.
 */
package app.callbacks;

import android.app.Application;
import android.widget.Toast;

import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.MaterialResponse;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.StudyModel;
import com.msstudy.guru.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.ui.callback.LiveClassCallback;
import app.ui.callback.StudyMaterialCallback;
import app.util.AppUtils;
import helpers.RequestHelper;
import helpers.ToastUtils;

public class StudyMaterialViewModel extends BaseViewModel {
    public Type typeToken;

    public StudyMaterialViewModel(Application application) {
        super(application);
    }

    /**
     * category goes into the request map with start "-1"; Map.of rejects null values, so a null
     * category throws NullPointerException before any request is made.
     */
    public void loadStudyMaterial(String category, StudyMaterialCallback callback) {
        if (isOnline()) {
            HashMap map = new HashMap<>(java.util.Map.of("start", "-1", "type", category));
            apiService.getStudyMaterial(map).enqueue(new retrofit2.Callback<MaterialResponse>() {
                @Override
                public void onResponse(retrofit2.Call<MaterialResponse> call, retrofit2.Response<MaterialResponse> response) {
                    if (response.isSuccessful()) {
                        if (callback != null) {
                            // An empty or null list counts as an error for the callback, yet the
                            // list is still cached below.
                            if (!AppUtils.isNullOrEmptyList(response.body().getData())) {
                                callback.onSuccess(response.body().getData());
                            } else {
                                callback.onError();
                            }
                        }
                        // The cache is written even when callback is null, so a call with no
                        // callback only refreshes the stored list.
                        prefsEditor.putString(new StringBuilder("STUDY_MATERIAL_").append(category).toString(), new com.google.gson.Gson().toJson(response.body().getData())).commit();
                    } else {
                        handleError(callback, response.code());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<MaterialResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.onError();
                    }
                    // A failed fetch blanks the cached entry for this category.
                    prefsEditor.putString(new StringBuilder("STUDY_MATERIAL_").append(category).toString(), "").commit();
                    logging.Logger.log("onFailure: %s", t.getLocalizedMessage());
                }
            });
        } else {
            // Offline, the callback gets onError and the cache is neither written nor cleared.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public DiscountModel getDiscountModel() {
        // Reads the discount saved under DISCOUNT_MODEL; a missing key decodes to null.
        typeToken = new com.google.gson.reflect.TypeToken<DiscountModel>() {
        }.getType();
        return new com.google.gson.Gson().fromJson(prefs.getString("DISCOUNT_MODEL", null), typeToken);
    }

    /**
     * mode picks the follow-up after a successful call. 0 completes the purchase with any stored
     * coupon, 1 passes price and title to the callback, and other values do nothing. Offline, the
     * method returns without any message.
     */
    public void makePayment(LiveClassCallback callback, int price, int item_id, String type, String title, int mode) {
        if (AppUtils.isNetworkConnected(application)) {
            apiService.purchaseCourse(RequestHelper.getUserId(session), price, "0", item_id, title, "0", "0", "-1").enqueue(new retrofit2.Callback<PaymentResponse>() {
                @Override
                public void onResponse(retrofit2.Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
                    if (response.isSuccessful()) {
                        ToastUtils.show(application, R.string.transaction_initiated, application, Toast.LENGTH_LONG);

                        // In mode 0 the stored order id is blanked before the coupon purchase, and
                        // the coupon code is empty when no discount model is stored.
                        if (mode == 0) {
                            prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                            prefsEditor.commit();
                            // CoursePurchaseCallback receives this view model and every purchase
                            // detail, so its reply can reach the same callback.
                            apiService.purchaseWithCoupon(session.getUserId(), price, item_id, getDiscountModel() != null ? getDiscountModel().getCouponCode() : "", "0", "0", "", "", "", "-1").enqueue(new CoursePurchaseCallback(StudyMaterialViewModel.this, callback, price, item_id, type, title));
                        } else if (mode == 1) {
                            callback.onLiveClassSelected(price, title);
                        }
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                    // Only the failure path shows a toast here; a non-2xx response shows nothing
                    // and skips the follow-up call.
                    ToastUtils.show(application, R.string.transaction_initiation_failed, application, Toast.LENGTH_LONG);
                    logging.Logger.log("onFailure : callPaymentApi");
                }
            });
        }
    }

    /**
     * Returns isNullOrEmptyList applied to the list decoded from STUDY_MATERIAL_1, the key
     * loadStudyMaterial writes for category "1".
     */
    public boolean isStudyMaterial1Cached() {
        typeToken = new com.google.gson.reflect.TypeToken<List<StudyModel>>() {
        }.getType();
        return AppUtils.isNullOrEmptyList(new com.google.gson.Gson().fromJson(prefs.getString("STUDY_MATERIAL_1", ""), typeToken));
    }

    /**
     * Same check for the list that loadStudyMaterial writes for category "2".
     */
    public boolean isStudyMaterial2Cached() {
        typeToken = new com.google.gson.reflect.TypeToken<List<StudyModel>>() {
        }.getType();
        return AppUtils.isNullOrEmptyList(new com.google.gson.Gson().fromJson(prefs.getString("STUDY_MATERIAL_2", ""), typeToken));
    }

    /**
     * Stored as JSON; clearLastPurchase and PaymentCallback remove it by writing null.
     */
    public void saveLastPurchase(PurchaseModel purchaseModel) {
        prefsEditor.putString("LAST_PURCHASE_MODEL", new com.google.gson.Gson().toJson(purchaseModel));
        prefsEditor.commit();
    }

    public void clearLastPurchase() {
        prefsEditor.putString("LAST_PURCHASE_MODEL", null);
        prefsEditor.commit();
    }
}
