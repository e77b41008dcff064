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

    public void loadStudyMaterial(String category, StudyMaterialCallback callback) {
        if (isConnected()) {
            HashMap map = com.amazonaws.mobileconnectors.cognitoauth.b_2.a("start", "-1", "type", category);
            apiService.getStudyMaterial(map).D(new tk.b_2<MaterialResponse>() {
                @Override
                public void a(tk.a_2<MaterialResponse> call, tk.p_2<MaterialResponse> response) {
                    if (response.a()) {
                        if (callback != null) {
                            // An empty or missing list is reported as an error, not as an empty
                            // success.
                            if (!AppUtils.isNullOrEmptyList(response.b.getData())) {
                                callback.onSuccess(response.b.getData());
                            } else {
                                callback.onError();
                            }
                        }
                        // Cached as STUDY_MATERIAL_ plus the category, e.g. STUDY_MATERIAL_1. This
                        // happens even when the list is empty or no callback is set.
                        prefsEditor.putString(android.support.v4.media.a_2.a("STUDY_MATERIAL_").append(category).toString(), new ie.i_2().h(response.b.getData())).commit();
                    } else {
                        handleError(callback, response.a.t);
                    }
                }

                @Override
                public void b(tk.a_2<MaterialResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.onError();
                    }
                    // A failed request clears that category's cache to an empty string.
                    prefsEditor.putString(android.support.v4.media.a_2.a("STUDY_MATERIAL_").append(category).toString(), "").commit();
                    xk.a_2.a("onFailure: %s", t.getLocalizedMessage());
                }
            });
        } else {
            // Offline, nothing is requested and the cache keeps its old value.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public DiscountModel getDiscountModel() {
        typeToken = new tb.h_2<DiscountModel>() {
        }.q;
        return (DiscountModel) new ie.i_2().c(prefs.getString("DISCOUNT_MODEL", null), typeToken);
    }

    /**
     * notes picks the follow-up after a successful call. 0 completes the purchase with any stored
     * coupon, 1 passes price and title to the callback, and other values do nothing. Offline, the
     * method returns without any message.
     */
    public void makePayment(LiveClassCallback callback, int price, int item_id, String type, String title, int notes) {
        if (AppUtils.isNetworkConnected(application)) {
            apiService.purchaseCourse(RequestHelper.getUserId(session), price, "0", item_id, title, "0", "0", "-1").D(new tk.b_2<PaymentResponse>() {
                @Override
                public void a(tk.a_2<PaymentResponse> call, tk.p_2<PaymentResponse> response) {
                    // An unsuccessful response shows no toast and calls nothing.
                    if (response.a()) {
                        ToastUtils.show(application, R.string.transaction_initiated, application, Toast.LENGTH_LONG);

                        if (notes == 0) {
                            // The stored order id is cleared before the coupon purchase is sent.
                            prefsEditor.putString("RAZORPAY_ORDER_ID", "");
                            prefsEditor.commit();
                            // Sends an empty coupon code when no discount model is stored. The
                            // model is parsed again on each getDiscountModel call.
                            apiService.purchaseWithCoupon(session.getUserId(), price, item_id, getDiscountModel() != null ? getDiscountModel().getCouponCode() : "", "0", "0", "", "", "", "-1").D(new CoursePurchaseCallback(StudyMaterialViewModel.this, callback, price, item_id, type, title));
                        } else if (notes == 1) {
                            callback.onLiveClassSelected(price, title);
                        }
                    }

                }

                @Override
                public void b(tk.a_2<PaymentResponse> call, Throwable t) {
                    ToastUtils.show(application, R.string.transaction_initiation_failed, application, Toast.LENGTH_LONG);
                    xk.a_2.a("onFailure : callPaymentApi");
                }
            });
        }
    }

    /**
     * Returns true when the STUDY_MATERIAL_1 list is missing or empty, and false when it has
     * items.
     */
    public boolean isStudyMaterial1Cached() {
        typeToken = new tb.h_2<List<StudyModel>>() {
        }.q;
        return AppUtils.isNullOrEmptyList((List) new ie.i_2().c(prefs.getString("STUDY_MATERIAL_1", ""), typeToken));
    }

    /**
     * Same rule as above, for STUDY_MATERIAL_2.
     */
    public boolean isStudyMaterial2Cached() {
        typeToken = new tb.h_2<List<StudyModel>>() {
        }.q;
        return AppUtils.isNullOrEmptyList((List) new ie.i_2().c(prefs.getString("STUDY_MATERIAL_2", ""), typeToken));
    }

    public void saveLastPurchase(PurchaseModel purchaseModel) {
        prefsEditor.putString("LAST_PURCHASE_MODEL", new ie.i_2().h(purchaseModel));
        prefsEditor.commit();
    }

    public void clearLastPurchase() {
        // A null value removes the key from SharedPreferences.
        prefsEditor.putString("LAST_PURCHASE_MODEL", null);
        prefsEditor.commit();
    }
}
