/*
 * Robolectric tests of the course detail page against the local test server, started before each
 * test with discounts enabled and a session for user 1. open() stores a course id as
 * SELECTED_COURSE, builds CourseExploreActivity and waits for the fragment's course to load. The
 * tests walk through course 7's prices, demo player, FAQs, faculty, plan and payment sheets and an
 * empty coupon; course 9's free enrolment; and course 8's checkout, which records a purchase only
 * once onPaymentSuccess is called.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.course.ui.VideoCourseDetailFragment;
import app.util.LoadingDialog;
import server.ApiServer;

/** The course detail page (VideoCourseDetailFragment in CourseExploreActivity): plans, demo, free enrol, Razorpay checkout. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Turning discounts on in CONFIGURATION_MODEL makes the page show the MRP and the
        // percentage off.
        TestSupport.startServer(null, "CONFIGURATION_MODEL", "{\"discountEnabled\":true}");
        // Creates a session for user 1, so the purchases below are stored and looked up under
        // user_id 1.
        new LoadingDialog(context).createSession("1", "asha verma", "asha", "asha@mail.test", "9000000001");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Opens course id as the app does (SELECTED_COURSE) and waits for its details. */
    private VideoCourseDetailFragment open(String id, CourseExploreActivity[] out) throws InterruptedException {
        // Only the id is stored. The fragment fills courseModel from the server, and idleUntil
        // waits for that.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SELECTED_COURSE", "{\"id\":\"" + id + "\"}").commit();
        CourseExploreActivity activity = Robolectric.buildActivity(CourseExploreActivity.class).setup().get();
        out[0] = activity;
        // Idling runs the fragment transaction, so the fragment can be found in
        // course_host_container.
        shadowOf(Looper.getMainLooper()).idle();
        VideoCourseDetailFragment f = (VideoCourseDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.course_host_container);
        idleUntil(() -> f.courseModel != null);
        return f;
    }

    private List<JsonObject> purchasesOf(String id) {
        // Reads the test user's purchases of one item straight from the server's store. Counts
        // taken before and after a click then show what the click recorded.
        return ApiServer.store().find("purchases", Map.of("user_id", "1", "itemid", id));
    }

    @Test
    public void detailShowsTheCourseWithItsDemoPlayerAndPlans() throws Exception {
        VideoCourseDetailFragment f = open("7", new CourseExploreActivity[1]);
        idleUntil(() -> f.faqAdapter.getItemCount() > 0 && f.facultyAdapter.getItemCount() > 0);
        // Course 7 costs 999 and, with discounts on, shows its MRP and 50% off.
        assertEquals("₹ 999", f.binding.coursePrice.getText().toString());
        assertEquals(View.VISIBLE, f.binding.mrp.getVisibility());
        assertEquals("50% off", f.binding.discountRange.getText().toString());
        assertNotNull("the demo player is set up", f.player);
        assertEquals(f.player, f.binding.simpleExoPlayerView.getPlayer());
        assertEquals("the demo player shows once the course has loaded", View.VISIBLE, f.binding.simpleExoPlayerView.getVisibility());
        assertEquals(2, f.faqAdapter.getItemCount());
        assertEquals("R. Sharma", f.facultyAdapter.items.get(0).getName());

        f.binding.courseDetailBuy.performClick();
        assertTrue(f.pricingPlansDialog.isShowing());
        RecyclerView plans = f.pricingPlansDialog.findViewById(R.id.recycler_view);
        assertEquals(2, plans.getAdapter().getItemCount());
        // A recycler in a test has no size, so it is measured and laid out before holders for its
        // rows exist.
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 1000);
        // Picking the second plan closes the sheet, opens payment with a total of 1499 and stores
        // plan id 72.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(f.pricingPlansDialog.isShowing());
        assertTrue(f.paymentsDialog.isShowing());
        assertEquals("₹ 1499", f.paymentsBinding.paymentTotal.getText().toString());
        assertEquals("72", PreferenceManager.getDefaultSharedPreferences(context).getString("COURSE_SELECTED_PRICE_PLAN_ID", ""));

        // an empty coupon is refused (404) and shown as invalid, nothing throws
        assertEquals(View.VISIBLE, f.paymentsBinding.couponRemoveButton.getVisibility());
        f.paymentsBinding.couponRemoveButton.performClick();
        // The coupon reply arrives asynchronously, so the test waits for the applied layout before
        // reading its text.
        idleUntil(() -> f.paymentsBinding.couponAppliedLayout.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.invalid_coupon), f.paymentsBinding.appliedCouponText.getText().toString());
    }

    @Test
    public void freeCourseEnrolsOnceAndOpensNoOtherScreen() throws Exception {
        CourseExploreActivity[] a = new CourseExploreActivity[1];
        VideoCourseDetailFragment f = open("9", a);
        assertEquals(View.VISIBLE, f.binding.free.getVisibility());
        assertNull("no demo video, no player", f.player);
        // Counting first keeps the check independent of any purchases the seeded data may already
        // hold.
        int before = purchasesOf("9").size();
        f.binding.free.performClick();
        idleUntil(() -> purchasesOf("9").size() > before);
        // The extra idle lets any follow-up from the reply run, so the checks below would see a
        // sheet or a started screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, purchasesOf("9").size());
        assertFalse("no plan or payment sheet", ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog);
        assertNull(shadowOf(a[0]).getNextStartedActivity());
    }

    @Test
    public void razorpayCheckoutEndsUnpaidUntilTheTestReportsSuccess() throws Exception {
        // course 8 was opened last (its card keeps it as SELECTED_COURSE); the menu's live class shows its buy button
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SELECTED_COURSE", ApiServer.store().find("courses", Map.of("id", "8")).get(0).toString()).commit();
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        // The unpaid live class entry opens CourseExploreActivity showing course 8.
        shadowOf(main).clickMenuItem(R.id.menu_live_class_unpaid);
        CourseExploreActivity[] a = {TestSupport.next(main, CourseExploreActivity.class)};
        FragmentLiveClassYoutubeUnpaid live = (FragmentLiveClassYoutubeUnpaid) a[0].getSupportFragmentManager().findFragmentById(R.id.course_host_container);
        int before = purchasesOf("8").size();

        // Clicking the fragment starts checkout and leaves amount 49900 (499 rupees in paise) and
        // item 8 in the payment helper.
        live.requireView().performClick();
        assertEquals("the payment of course 8 in paise waits for Razorpay's answer", 49900, (int) a[0].paymentHelper.amount);
        assertEquals(8, a[0].paymentHelper.itemId);
        // The pause and idle give any stray reply time to land, so the unchanged count shows that
        // checkout records nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("checkout alone records no purchase", before, purchasesOf("8").size());

        a[0].onPaymentSuccess("pay_test_8"); // the test's own success report
        // the record's reply (PaymentCallback) resets the chosen plan
        idleUntil(() -> "-1".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("COURSE_SELECTED_PRICE_PLAN_ID", "")));
        // Exactly one purchase is added, at index before. Its plan name joins the purchase label
        // and the course name.
        assertEquals(before + 1, purchasesOf("8").size());
        assertEquals("Buying a Course : SSC CGL Quant Crash Course", purchasesOf("8").get(before).get("plan_name").getAsString());
    }
}
