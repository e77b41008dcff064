/*
 * Opens GoogleDriveCourseActivity directly under Robolectric and drives its detail fragment
 * through coupons, the demo request and both checkouts, against a local API server whose store
 * supplies course 7. The course reaches the screen through a preference written in setUp, and the
 * signed-in user comes from the session created there. Each payment test counts the purchases
 * stored for user 1 and course 7 before and after: starting checkout must add none, and only a
 * success report, sent by the test itself through the activity or the captured callback, adds
 * exactly one. Results are read from the server's store, shared preferences and toasts.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.paytm.pgsdk.PaytmPGService;
import com.tornevo.core.activity.GoogleDriveCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.course.ui.GoogleDriveCourseDetailFragment;
import app.util.LoadingDialog;
import server.ApiServer;

/** Course detail and purchase: the Google Drive course page, coupon, demo request, Razorpay and Paytm checkout. */
@RunWith(RobolectricTestRunner.class)
public class CoursePurchaseTest {
    /**
     * Application context for preferences, sessions and resource strings.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.startServer(null);
        // Course 7 is taken from the server's own store so the preference holds the same JSON the
        // server serves.
        JsonObject course = ApiServer.store().find("courses", Map.of("id", "7")).get(0);
        // The activity is built without intent extras, so the course it shows can only come from
        // SELECTED_GOOGLE_DRIVE_COURSE; commit() makes sure it is stored before open() runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SELECTED_GOOGLE_DRIVE_COURSE", course.toString()).commit();
        // Session for user "1"; purchases, orders and demo requests are looked up by that id.
        new LoadingDialog(context).createSession("1", "asha verma", "asha", "asha@mail.test", "9000000001");
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started.
        ApiServer.stop();
    }

    /**
     * Returns the detail fragment and hands back its activity through out[0], since tests need
     * both; setup() runs the activity to resumed, and idling the main looper runs posted work
     * before the fragment is looked up.
     */
    private GoogleDriveCourseDetailFragment open(GoogleDriveCourseActivity[] out) throws InterruptedException {
        GoogleDriveCourseActivity activity = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        out[0] = activity;
        shadowOf(Looper.getMainLooper()).idle();
        return (GoogleDriveCourseDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.course_host_container);
    }

    /**
     * Purchases are matched on user and item, so records of other users or courses never change
     * the counts.
     */
    private List<JsonObject> purchasesOfCourse7() {
        return ApiServer.store().find("purchases", Map.of("user_id", "1", "itemid", "7"));
    }

    @Test
    public void couponThenCheckoutEndsUnpaidUntilRazorpayReportsSuccess() throws Exception {
        GoogleDriveCourseActivity[] a = new GoogleDriveCourseActivity[1];
        GoogleDriveCourseDetailFragment f = open(a);
        assertEquals("UGC NET Paper 1 (2026)", f.name.getText().toString());
        assertEquals("₹ 999", f.price.getText().toString());

        // Buying opens the bottom sheet that holds the coupon field and the pay button.
        f.requireView().findViewById(R.id.buy_course).performClick();
        f.couponCode.setText("BOGUS");
        f.bottomSheet.findViewById(R.id.coupon_apply).performClick();
        // The result layout becoming visible is the sign that the coupon answer arrived.
        idleUntil(() -> f.couponResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.invalid_coupon), f.couponText.getText().toString());
        // After an unknown code the discount leaves a price unchanged: "800.0" stays "800.0".
        assertEquals("800.0", f.pendingViewModel.applyDiscountToPrice("800.0"));

        // Puts the apply section back and hides the result, which the next wait depends on seeing
        // turn visible again.
        f.couponApplyLayout.setVisibility(View.VISIBLE);
        f.couponResultLayout.setVisibility(View.GONE);
        f.couponCode.setText("NET20");
        f.bottomSheet.findViewById(R.id.coupon_apply).performClick();
        idleUntil(() -> f.couponResultLayout.getVisibility() == View.VISIBLE);
        assertTrue(f.couponText.getText().toString().endsWith("20% off on UGC NET courses"));
        // With NET20 applied, the course price 999 becomes 800.0, the amount the order below must
        // carry.
        assertEquals("800.0", f.pendingViewModel.applyDiscountToPrice("999"));

        int before = purchasesOfCourse7().size();
        f.bottomSheet.findViewById(R.id.pay_now).performClick();
        // Checkout has begun once an order id is stored under RAZORPAY_ORDER_ID.
        idleUntil(() -> !PreferenceManager.getDefaultSharedPreferences(context).getString("RAZORPAY_ORDER_ID", "").isEmpty());
        JsonObject order = ApiServer.store().find("orders", Map.of("user_id", "1")).get(0);
        assertEquals("800.0", order.get("amount").getAsString());
        // The stored order id matches the order the server created for user 1.
        assertEquals(order.get("orderId").getAsString(),
                PreferenceManager.getDefaultSharedPreferences(context).getString("RAZORPAY_ORDER_ID", ""));
        assertEquals("checkout alone records no purchase", before, purchasesOfCourse7().size());

        a[0].onPaymentSuccess("pay_test_1"); // the test's own success report
        // The purchase is recorded by a request after the report, so the count is awaited before
        // checking it.
        idleUntil(() -> purchasesOfCourse7().size() > before);
        assertEquals(before + 1, purchasesOfCourse7().size());
        // The new purchase is at index before, since count went from before to before + 1; its
        // course array names course 7.
        assertEquals("UGC NET Paper 1 (2026)",
                purchasesOfCourse7().get(before).getAsJsonArray("course").get(0).getAsJsonObject().get("courseName").getAsString());
    }

    @Test
    public void couponNeedsASignedInUser() throws Exception {
        GoogleDriveCourseDetailFragment f = open(new GoogleDriveCourseActivity[1]);
        // The session is replaced after the screen is open, so the coupon check meets a user id of
        // "0" at the moment of the tap.
        new LoadingDialog(context).createSession("0", "", "", "", "");
        f.requireView().findViewById(R.id.buy_course).performClick();
        f.couponCode.setText("NET20");
        f.bottomSheet.findViewById(R.id.coupon_apply).performClick();
        String refused = context.getString(R.string.authentication_error);
        idleUntil(() -> ShadowToast.showedToast(refused));
        assertTrue(ShadowToast.showedToast(refused));
        // No DISCOUNT_MODEL is stored when the coupon is refused.
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("DISCOUNT_MODEL", null));
    }

    @Test
    public void demoRequestRefusesAShortNumberAndSendsAValidOne() throws Exception {
        GoogleDriveCourseDetailFragment f = open(new GoogleDriveCourseActivity[1]);
        f.requireView().findViewById(R.id.request_demo).performClick();
        // A five-digit number is refused on the spot with an error on the field.
        f.numberInput.setText("98765");
        f.submitButton.performClick();
        assertNotNull(f.numberInput.getError());
        // Ten digits pass, and the request goes to the server.
        f.numberInput.setText("9876543210");
        f.submitButton.performClick();
        idleUntil(() -> !ApiServer.store().find("demo_requests", Map.of("phone", "9876543210")).isEmpty());
        JsonObject lead = ApiServer.store().find("demo_requests", Map.of("phone", "9876543210")).get(0);
        // The course id comes from the stored course 7 and the user id from the session.
        assertEquals("7", lead.get("course_id").getAsString());
        assertEquals("1", lead.get("user_id").getAsString());
    }

    @Test
    public void paytmAnswersUnpaidAndOnlyASuccessReportRecordsThePurchase() throws Exception {
        GoogleDriveCourseActivity[] a = new GoogleDriveCourseActivity[1];
        GoogleDriveCourseDetailFragment f = open(a);
        int before = purchasesOfCourse7().size();
        // Cleared first, so a non-null callback afterwards proves this test's checkout reached the
        // Paytm service.
        PaytmPGService.lastCallback = null;
        // Starts Paytm checkout directly with price "999" and item 7, passing the activity for
        // both of the first two parameters.
        f.pendingViewModel.startPaytmChecksum(a[0], a[0], "999", 7, 1, 0, 0, 0);
        String unpaid = context.getString(R.string.payment_failed);
        // Without a success report the transaction answers as unpaid and payment_failed is
        // toasted.
        idleUntil(() -> ShadowToast.showedToast(unpaid));
        assertNotNull("the checksum came back and the Paytm stand-in ran", PaytmPGService.lastCallback);
        assertTrue(ShadowToast.showedToast(unpaid));
        // The unpaid answer records no purchase.
        assertEquals(before, purchasesOfCourse7().size());

        Bundle success = new Bundle();
        success.putString("STATUS", "TXN_SUCCESS");
        // Sends a TXN_SUCCESS status through the captured callback, as a completed payment would.
        PaytmPGService.lastCallback.onTransactionResponse(success); // the test's own success report
        String paid = context.getString(R.string.transaction_successful);
        // Waits for both the new purchase and the success toast, since either may come first.
        idleUntil(() -> purchasesOfCourse7().size() > before && ShadowToast.showedToast(paid));
        assertEquals(before + 1, purchasesOfCourse7().size());
        assertTrue(ShadowToast.showedToast(paid));
    }
}
