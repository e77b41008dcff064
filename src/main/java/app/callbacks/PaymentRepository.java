/*
 * Drives course and combo purchases: it gets a Paytm checksum, starts the Paytm transaction, and
 * records the purchase with the backend, logging a lead when recording fails. It also applies
 * coupons and caches the returned discount as JSON in shared preferences, which
 * applyDiscountToPrice, getSavedDiscount and resetDiscountModel then read or clear. planId and
 * orderAmount are set only by startPaytmChecksum, and the purchase and lead calls send whatever
 * values it last stored. A successful purchase resets COURSE_SELECTED_PRICE_PLAN_ID to "-1" and
 * removes LAST_PURCHASE_MODEL, so the next purchase starts without a selected price plan.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.tornevo.core.model.Checksum;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.DiscountResponseModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.Paytm;
import com.msstudy.guru.R;

import app.ui.callback.DiscountCallback;
import app.ui.callback.LoadingCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import api.ApiService;
import api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger;
import com.paytm.pgsdk.PaytmOrder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PaymentRepository extends BaseViewModel {
    /**
     * Scratch holder for the Gson target type; each parse method overwrites it before use.
     */
    public Type type;
    public ApiService api;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Set only by startPaytmChecksum and read by the purchase, lead and log calls; it is 0 until a
     * checksum has been started.
     */
    public int planId;
    public int orderAmount;
    /**
     * Supplies the user id for every request here; the purchase calls parse it with
     * Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    public LoadingDialog userSession;

    public PaymentRepository(Application application) {
        super(application);
        api = ApiClient.getInstance().getApi();
        prefs = AppUtils.getPreferences(this.application);
        editor = prefs.edit();
        userSession = new LoadingDialog(this.application);
    }

    public void payComboCourse(Activity activity, LoadingCallback callback, String planName, String courseId, int courseType, int discount) {
        // When offline, nothing happens: no dialog is shown and no request is sent.
        if (AppUtils.isOnline(application)) {
            callback.showPleaseWaitDialog();
            Logger.log("callComboPaymentApi : " + userSession.getUserId() + " " + planId + " " + planName + " " + orderAmount);
            Logger.log("callComboPaymentApi : " + Integer.parseInt(userSession.getUserId()) + " " + planName);
            // Item type is fixed at 4 here, unlike purchaseCourse which takes it as an argument;
            // the saved price plan id, or "-1" when none was chosen, is sent last.
            api.savePurchase(Integer.parseInt(userSession.getUserId()), planId, planName, 4, courseId, String.valueOf(courseType), String.valueOf(discount),
                    prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                    .enqueue(new Callback<PaymentResponse>() {
                        @Override
                        public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                            callback.dismissPleaseWaitDialog();
                            if (response.isSuccessful()) {
                                // The selected price plan is reset to "-1", and putting null
                                // removes LAST_PURCHASE_MODEL, so a later purchase does not reuse
                                // them; the activity is then finished.
                                prefs.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1").apply();
                                editor.putString("LAST_PURCHASE_MODEL", null);
                                editor.commit();
                                Toast.makeText(application, application.getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                                activity.finish();
                            } else {
                                Logger.log(userSession.getUserId() + " " + planId + " " + orderAmount + " Purchase Table not Updated");
                                callback.onPurchaseFailed();
                                // Records a lead with the amount argument fixed at 1, unlike
                                // insertLead, which sends orderAmount; ComboLeadCallback handles
                                // the reply with the activity.
                                api.insertLead(userSession.getUserId(), PaymentRepository.this.planId, 1, "Purchase Table not Updated")
                                        .enqueue(new ComboLeadCallback(PaymentRepository.this, activity));
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentResponse> call, Throwable t) {
                            Logger.log("onFailure : onPaymentSuccess");
                            // A network failure sends the whole request again by calling
                            // payComboCourse with the same arguments, which also shows the wait
                            // dialog again.
                            payComboCourse(activity, callback, planName, courseId, courseType, discount);
                        }
                    });
        }
    }

    /**
     * Same recording flow as payComboCourse, but the caller chooses the item type and connectivity
     * is not checked first; a non-2xx reply goes through insertLead.
     */
    public void purchaseCourse(LoadingCallback callback, String planName, int itemType, String courseId, int courseType, int discount) {
        callback.showPleaseWaitDialog();
        Logger.log("callPurchaseApi : " + userSession.getUserId() + " " + planId + " " + planName + " " + orderAmount + " " + courseId);
        api.savePurchase(Integer.parseInt(userSession.getUserId()), planId, planName, itemType, courseId, String.valueOf(courseType), String.valueOf(discount),
                prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        callback.dismissPleaseWaitDialog();
                        if (response.isSuccessful()) {
                            prefs.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1").apply();
                            editor.putString("LAST_PURCHASE_MODEL", null);
                            editor.commit();
                            Toast.makeText(application, application.getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                        } else {
                            insertLead("Purchase Table not Updated", callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        Logger.log("onFailure : onPaymentSuccess");
                        // As in payComboCourse, a network failure repeats the same request.
                        purchaseCourse(callback, planName, itemType, courseId, courseType, discount);
                    }
                });
    }

    /**
     * Stamps the current user id onto the request model, then tells the UI the coupon is applied
     * before the server answers; error codes later revert or clear that state.
     */
    public void applyCoupon(DiscountCallback callback, DiscountRequestModel data) {
        data.setUserId(userSession.getUserId());
        Logger.log(data.toString());
        callback.onCouponApplied();
        api.applyDiscount(data.getCouponCode(), data.getUserId(), data.getItemType(), data.getItemId())
                .enqueue(new Callback<DiscountResponseModel>() {
                    @Override
                    public void onResponse(Call<DiscountResponseModel> call, Response<DiscountResponseModel> response) {
                        Logger.log("discount onResponse " + response.raw().code());
                        // Together the two checks count only 2xx codes as success; the discount is
                        // cached as JSON under DISCOUNT_MODEL so getSavedDiscount and
                        // applyDiscountToPrice can use it later.
                        if (response.isSuccessful() && response.raw().code() < 300) {
                            if (response.body() != null)
                                Logger.log("discount Response :" + response.body().toString());

                            Toast.makeText(application, application.getResources().getString(R.string.coupon_applied_successfully), Toast.LENGTH_SHORT).show();
                            editor.putString("DISCOUNT_MODEL", new Gson().toJson(response.body().getDiscount()));
                            editor.commit();
                            callback.showDiscount(response.body().getDiscount());
                        } else {
                            // Status codes map to outcomes: 401 removes the coupon and shows the
                            // empty state, 404 reports an invalid coupon through
                            // showDiscount(null), and 500, 504 or any other code removes the
                            // coupon with a matching message.
                            if (response.raw().code() == 401) {
                                Logger.log(application.getResources().getString(R.string.authentication_error));
                                Toast.makeText(application, application.getResources().getString(R.string.authentication_error), Toast.LENGTH_SHORT).show();
                                callback.onCouponRemoved();
                                callback.showEmptyState();
                            } else if (response.raw().code() == 404) {
                                Logger.log(application.getResources().getString(R.string.invalid_coupon));
                                Toast.makeText(application, application.getResources().getString(R.string.invalid_coupon), Toast.LENGTH_SHORT).show();
                                callback.showDiscount(null);
                            } else if (response.raw().code() == 500) {
                                Logger.log(application.getResources().getString(R.string.failure_message));
                                Toast.makeText(application, application.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
                                callback.onCouponRemoved();
                            } else if (response.raw().code() == 504) {
                                Logger.log(application.getResources().getString(R.string.timeout_message));
                                Toast.makeText(application, application.getResources().getString(R.string.timeout_message), Toast.LENGTH_SHORT).show();
                                callback.onCouponRemoved();
                            } else {
                                Logger.log(application.getResources().getString(R.string.server_error));
                                Toast.makeText(application, application.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                callback.onCouponRemoved();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DiscountResponseModel> call, Throwable t) {
                        Logger.log("discount onFailure " + t);
                        ErrorReporter.report(t, application, Toast.LENGTH_LONG);
                        // A network failure is reported, and the discount view is cleared with
                        // null without calling onCouponRemoved.
                        callback.showDiscount(null);
                    }
                });
    }

    @Override
    public DiscountModel getSavedDiscount() {
        type = new TypeToken<DiscountModel>() {
        }.getType();
        return new Gson().fromJson(prefs.getString("DISCOUNT_MODEL", null), type);
    }

    /**
     * Stores planId and orderAmount for the later purchase and lead calls, then asks the backend
     * for a checksum over the Paytm order fields; only a successful reply goes on to
     * initializePayTMPayment, and an unsuccessful one is only logged.
     */
    public void startPaytmChecksum(Activity activity, LoadingCallback callback, String amount, int planId, int orderAmount, int planName, int itemType, int itemId) {
        Logger.log("generateChecksum");
        this.planId = planId;
        this.orderAmount = orderAmount;
        Logger.log("Amount : %s", amount);
        final Paytm payTm = new Paytm("YOUR_PAYTM_MERCHANT_ID", "WAP", amount, "WEBSTAGING", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp", "Retail102");
        api.generateChecksum(payTm.getmId(), payTm.getOrderId(), payTm.getCustId(), payTm.getChannelId(),
                payTm.getTxnAmount(), payTm.getWebsite(), payTm.getCallBackUrl(),
                payTm.getIndustryTypeId()).enqueue(new Callback<Checksum>() {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {
                if (!response.isSuccessful()) {
                    Logger.log("error" + response);
                    return;
                }
                initializePayTMPayment(activity, callback, response.body().getChecksumHash(), payTm, planName, orderAmount, itemType, itemId);
            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the Paytm order from the same fields sent for the checksum plus the returned hash,
     * and starts the transaction on the staging service.
     */
    private void initializePayTMPayment(Activity activity, LoadingCallback callback, String checksumHash, Paytm payTm, int planName, int orderAmount, int itemType, int itemId) {
        Logger.log("initializePayTMPayment");
        com.paytm.pgsdk.PaytmPGService paytmService = com.paytm.pgsdk.PaytmPGService.getStagingService();
        Map<String,String> mapData = new HashMap();
        mapData.put("MID", "YOUR_PAYTM_MERCHANT_ID");
        mapData.put("ORDER_ID", payTm.getOrderId());
        mapData.put("CUST_ID", payTm.getCustId());
        mapData.put("CHANNEL_ID", payTm.getChannelId());
        mapData.put("TXN_AMOUNT", payTm.getTxnAmount());
        mapData.put("WEBSITE", payTm.getWebsite());
        mapData.put("CALLBACK_URL", payTm.getCallBackUrl());
        mapData.put("CHECKSUMHASH",checksumHash);
        mapData.put("INDUSTRY_TYPE_ID", payTm.getIndustryTypeId());
        paytmService.initialize(new PaytmOrder(mapData), null);

        // The result goes to PaytmTransactionListener, which receives this repository, the
        // callback and the item details.
        paytmService.startPaymentTransaction(activity, true, true, new PaytmTransactionListener(this, callback, planName, orderAmount, payTm, itemType, itemId, activity));
    }

    /**
     * Tells the UI the purchase failed, then records a lead with the stored planId and orderAmount
     * plus the reason text; the lead reply is only logged or reported.
     */
    public void insertLead(String response, LoadingCallback callback) {
        Logger.log("insertLead : " + userSession.getUserId() + " " + planId + " " + orderAmount + " " + response);
        callback.onPurchaseFailed();
        api.insertLead(userSession.getUserId(), planId, orderAmount, response)
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        Logger.log("insertLead onResponse " + response.raw().code());
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        Logger.log("insertLead onFailure " + t);
                        ErrorReporter.report(t, application, Toast.LENGTH_LONG);
                    }
                });
    }

    /**
     * Applies the cached percentOff and rounds up: price "199" with 15 gives 199 - 29.85 = 169.15,
     * which ceil raises to 170.0, returned as "170.0". With no cached discount the input comes
     * back unchanged. Both percentOff and price must be numeric text or parsing throws.
     */
    public String applyDiscountToPrice(String price) {
        DiscountModel model = getSavedDiscount();
        if (model != null) {
            int discount = Integer.parseInt(model.getPercentOff());
            Double originalAmount = Double.parseDouble(price);
            return String.valueOf(Math.ceil(originalAmount - (originalAmount * discount / 100)));
        } else {
            return price;
        }
    }

    /**
     * Putting null removes DISCOUNT_MODEL, so getSavedDiscount then returns null and prices are no
     * longer discounted.
     */
    public void resetDiscountModel() {
        Logger.log("resetDiscountModel");
        editor.putString("DISCOUNT_MODEL", null);
        editor.commit();
    }

    /**
     * Reads the cached configuration; returns false when none has been saved.
     */
    public boolean isDiscountEnabled() {
        type = new TypeToken<ConfigurationModel>() {
        }.getType();
        ConfigurationModel model = new Gson().fromJson(prefs.getString("CONFIGURATION_MODEL", null), type);
        if (model == null) {
            return false;
        }
        return model.isDiscountEnabled();
    }
}
