/*
 * Robolectric tests that drive the purchases screens against a local stub API server, which is
 * started before each test with USER_ID "1" and stopped after it. Most tests reach the list
 * through courses(): it opens MainActivity, clicks the purchases menu item and opens the
 * MyPurchaseActivity that click started, then returns the first child fragment of its pager. row()
 * then reads views from the list's bound holders. The stored user id decides what the stub
 * returns: "1" gives five rows, "3" none, and "0" a session timeout. The assertions check rows,
 * started intents, toasts and records in the server's store.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.course.ui.CoursesFragment;
import app.course.ui.PurchasesFragment;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyPurchaseActivity;
import app.course.ui.TelegramFragment;
import app.util.AppUtils;
import server.ApiServer;

/** My purchases (rows, actions, 401, empty) and a course's Telegram links. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * Each test gets a fresh server with USER_ID "1"; tests that need another user overwrite that
     * pref before opening the screen.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * Hosts a fragment without any app activity: a bare AppCompatActivity gets a FrameLayout with
     * a generated id as its content view, and commitNow puts the fragment in it, so its view
     * exists when this returns. TestSupport.settle() then lets pending loads finish.
     */
    static AppCompatActivity host(Fragment fragment) throws InterruptedException {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(a);
        container.setId(View.generateViewId());
        a.setContentView(container);
        a.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
        TestSupport.settle();
        return a;
    }

    /** My purchases, as the user opens it: MainActivity's options menu, then its "Courses" tab. */
    static CoursesFragment courses() throws InterruptedException {
        RuntimeEnvironment.setQualifiers("w411dp-h1600dp"); // tall enough for every row
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // The click is expected to start MyPurchaseActivity; its Intent is taken from the shadow
        // so the activity is built from it.
        shadowOf(main).clickMenuItem(R.id.menu_my_purchases);
        MyPurchaseActivity a = TestSupport.open(MyPurchaseActivity.class, shadowOf(main).getNextStartedActivity());
        PurchasesFragment p = (PurchasesFragment) a.getSupportFragmentManager().findFragmentById(R.id.purchase_container);
        // Checks the tab order before the first child fragment is cast and returned as the Courses
        // page.
        assertEquals(List.of("Courses", "Test Series"), List.of(p.pagerAdapter.getPageTitle(0), p.pagerAdapter.getPageTitle(1)));
        return (CoursesFragment) p.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
     * courses() sets a tall screen.
     */
    static View row(CoursesFragment f, int position) {
        return f.binding.recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void purchasesShowWithTheirActions() throws Exception {
        CoursesFragment f = courses();
        android.app.Activity a = f.requireActivity();
        // User 1 has five rows here: 0 and 1 are two purchases of course 7, 3 is study material
        // with a PDF, and 4 is a product whose action is hidden.
        assertEquals(5, f.adapter.getItemCount());
        // the earlier copy of course 7 loses its extend offer, the later one keeps it
        assertEquals(View.GONE, row(f, 0).findViewById(R.id.extend_button).getVisibility());
        assertEquals(View.VISIBLE, row(f, 1).findViewById(R.id.extend_button).getVisibility());
        List<String> texts = TestSupport.texts(f.binding.recycler, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Paper 1 Mock Tests") && texts.contains("20 full-length tests"));
        assertTrue(texts.toString(), texts.contains("UGC NET Paper 1 (2026)") && texts.contains("Paper 1 Guide"));
        // The invoice button starts an Intent whose data is the invoice URL on the local server at
        // port 8089.
        row(f, 0).findViewById(R.id.invoice_button).performClick();
        assertEquals("http://127.0.0.1:8089/invoices/1.pdf", shadowOf(a).getNextStartedActivity().getData().toString());
        row(f, 3).findViewById(R.id.action_button).performClick();
        assertEquals("http://127.0.0.1:8089/files/sm2.pdf", shadowOf(a).getNextStartedActivity().getData().toString());
        assertEquals(View.GONE, row(f, 4).findViewById(R.id.action_button).getVisibility());
        // pulling the list loads the purchases again
        f.swipeRefresh.setRefreshing(true);
        // RefreshDispatcher is called directly with the fragment and 1 instead of a swipe gesture.
        // The spinner was turned on first, so the spinner turning off marks the reload as done.
        new app.course.ui.RefreshDispatcher(f, 1).onRefresh();
        TestSupport.idleUntil(() -> !f.swipeRefresh.isRefreshing());
        assertEquals(5, f.adapter.getItemCount());
    }

    @Test
    public void extendAndEmiEndUnpaidAtCheckout() throws Exception {
        CoursesFragment f = courses();
        // Counts user 1's purchases first, so the checks after each checkout attempt can show that
        // no purchase was added.
        int before = ApiServer.store().find("purchases", java.util.Map.of("user_id", "1")).size();
        row(f, 1).findViewById(R.id.extend_button).performClick();
        // A non-empty RAZORPAY_ORDER_ID pref marks that the order request has come back.
        TestSupport.idleUntil(() -> !AppUtils.getDefaultPrefs(f.requireContext()).getString("RAZORPAY_ORDER_ID", "").isEmpty());
        // The extend click recorded a payment initiation for item 7 priced 499.
        assertEquals("499", ApiServer.store().find("payment_initiations", java.util.Map.of("itemid", "7")).get(0).get("price").getAsString());
        // the order goes to Razorpay's checkout, which has no key here: the payment does not start
        assertEquals(f.getString(R.string.error_payment_init), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ApiServer.store().find("purchases", java.util.Map.of("user_id", "1")).size());

        // Clears the order id so the next wait reacts only to the EMI order.
        AppUtils.getDefaultPrefs(f.requireContext()).edit().putString("RAZORPAY_ORDER_ID", "").commit();
        row(f, 1).findViewById(R.id.emi_pay_button).performClick();
        TestSupport.idleUntil(() -> !AppUtils.getDefaultPrefs(f.requireContext()).getString("RAZORPAY_ORDER_ID", "").isEmpty());
        // After both clicks the store is expected to hold two orders for item 7.
        assertEquals(2, ApiServer.store().find("orders", java.util.Map.of("item_id", "7")).size());
        assertEquals(before, ApiServer.store().find("purchases", java.util.Map.of("user_id", "1")).size());
    }

    @Test
    public void recycledProductRowGivesBackTheActionButton() throws Exception {
        CoursesFragment f = courses();
        // One holder of view type 1 is bound twice to imitate recycling. It is first bound to the
        // product row, which hides the action button, and then to the study-material row, which
        // must make the button visible again.
        RecyclerView.ViewHolder holder = f.adapter.createViewHolder(f.binding.recycler, 1);
        f.adapter.bindViewHolder(holder, 4); // product: action hidden
        f.adapter.bindViewHolder(holder, 3); // study material: "View PDF"
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.action_button).getVisibility());
    }

    @Test
    public void expiredSessionSignsOut() throws Exception {
        // With user id "0" the stub answers as an expired session; the pref is written before
        // courses() so the first load already sees it.
        AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", "0").commit();
        CoursesFragment f = courses();
        assertEquals(f.getString(R.string.session_timeout), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(f.requireActivity()).getNextStartedActivity();
        // Signing out sends the user back to MainActivity.
        assertEquals("com.tornevo.core.activity.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void noPurchasesShowsTheEmptyLayout() throws Exception {
        // User "3" has no purchases, so the empty layout takes the list's place.
        AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", "3").commit();
        CoursesFragment f = courses();
        assertEquals(View.VISIBLE, f.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, f.binding.recycler.getVisibility());
    }

    @Test
    public void telegramLinkOpensInTelegram() throws Exception {
        // A package for the Telegram app is registered in the shadow package manager before the
        // fragment is created.
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        TelegramFragment f = new TelegramFragment();
        android.os.Bundle args = new android.os.Bundle();
        // courseid selects whose links the fragment loads; course 7 has two.
        args.putString("courseid", "7");
        f.setArguments(args);
        AppCompatActivity a = host(f);
        assertEquals(2, f.telegramList.getAdapter().getItemCount());
        // Clicking the second link starts an Intent carrying its t.me URL.
        f.telegramList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertNotNull(open);
        assertEquals("https://t.me/paper1news", open.getData().toString());
        assertEquals(View.VISIBLE, f.telegramList.getVisibility());
    }
}
