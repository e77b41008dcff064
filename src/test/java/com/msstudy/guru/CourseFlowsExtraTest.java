/*
 * Robolectric tests of the course card, combo, categorized list, recent class, purchase failure
 * and pull-to-refresh flows, run against the local test server. The server is started before each
 * test with USER_ID 1 and a configuration that enables combos and disables doubts. Small helpers
 * pop the next started activity from the application, add a fragment to a host's content view,
 * fire a SwipeRefreshLayout's listener directly and record interface calls through a dynamic
 * proxy. Each test clicks real views and then checks started intents, stored preferences and
 * records in the server's store, so it depends on the server's seeded courses 7, 8 and 9 and their
 * related data.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.activity.CourseInstallmentActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.QuizTitleModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callbacks.ComboViewModel;
import app.callbacks.PaymentRepository;
import app.callbacks.RazorPayOrderCallback;
import app.course.ui.CourseFragment;
import app.course.ui.CourseStudyFragment;
import app.course.ui.RecentClassesFragment;
import app.course.ui.TestSeriesFragment2;
import app.ui.callback.ActivityLaunchCallback;
import app.ui.callback.LoadingCallback;
import server.ApiServer;

/** Course, purchase, my-courses and test-series flows of issues 5, 6, 8 and 10 that no other test covers. */
@RunWith(RobolectricTestRunner.class)
public class CourseFlowsExtraTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // USER_ID 1 makes every purchase, order and attempt below land under user 1.
        TestSupport.startServer(null, "USER_ID", "1", "CONFIGURATION_MODEL", "{\"comboEnabled\":true,\"doubtsEnabled\":false}");
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * Pops the next activity started anywhere in the app, or null. Tests also call it just to drop
     * an earlier start before checking a later one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Fragment> T show(FragmentActivity activity, T fragment) {
        // commitNow adds the fragment at once and the idle runs its posted work, so its views
        // exist on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Calls the refresh listener kept in the private mListener field, doing what a swipe does
     * without faking gestures.
     */
    private static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** An interface whose calls are recorded as "name:arg,arg". */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> calls) {
        // Each call is written as its name and a colon, then each argument followed by a comma,
        // with any Activity shown as "activity"; launchActivity(7, 4, ...) becomes
        // "launchActivity:7,4,...". Every call returns null, so a method returning a primitive
        // would throw on unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            StringBuilder s = new StringBuilder(m.getName()).append(':');
            if (args != null) for (Object a : args) s.append(a instanceof Activity ? "activity" : a).append(',');
            calls.add(s.toString());
            return null;
        });
    }

    // issue 5 job 5: the course card's installments, test series and fetch-and-buy actions
    @Test
    public void courseCardOpensInstallmentsFetchesAndBuysAndShowsTheTestSeries() throws Exception {
        Intent intent = new Intent(app, CourseActivity.class).putExtra("title", "All Courses").putExtra("filter", false);
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CourseFragment f = (CourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.course_host_container);
        // Drops any start that setup caused, so later next() calls see only what the clicks start.
        next();
        // the All Courses tab lists the courses as cards, the first one course 7
        RecyclerView cards = ((app.course.ui.AllCoursesFragment) CourseFragment.pagerAdapter.getItem(CourseFragment.pagerAdapter.getCount() - 1)).recycler;
        idleUntil(() -> cards.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View card = cards.findViewHolderForAdapterPosition(0).itemView;

        // issue 31 job 2: course 7 has no installment plan ("-1"), course 8 has one
        assertEquals(View.GONE, card.findViewById(R.id.course_installments).getVisibility());
        // Course 8's installments button opens CourseInstallmentActivity and stores course 8 as
        // JSON under COURSE_INSTALLMENT_MODEL.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.course_installments).performClick();
        assertEquals(CourseInstallmentActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("8", new Gson().fromJson(prefs.getString("COURSE_INSTALLMENT_MODEL", ""), CourseModel.class).getId());

        // Buy stores the card under LAST_PURCHASE_MODEL at once. SELECTED_COURSE is set only after
        // a server reply, hence the wait before the details screen opens with course_id 7.
        card.findViewById(R.id.course_buy).performClick();
        assertTrue(prefs.getString("LAST_PURCHASE_MODEL", "").contains("UGC NET Paper 1 (2026)"));
        idleUntil(() -> prefs.getString("SELECTED_COURSE", null) != null);
        Intent opened = next();
        assertEquals(CourseExploreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("course_id"));

        // Test series opens series 3 and finishes the course screen.
        card.findViewById(R.id.course_test_series).performClick();
        Intent series = next();
        assertEquals(TestSeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("3", series.getStringExtra("test_series_id"));
        assertTrue(activity.isFinishing());
    }

    // issue 19 job 6: a combo bought on the combo tab: its order opens checkout, and only Razorpay's success records it
    @Test
    public void comboTabOrdersTheComboAndRecordsItOnlyOnSuccess() throws Exception {
        Intent intent = new Intent(app, CourseActivity.class).putExtra("title", "All Courses");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().visible().get();
        // Page 0 of the pager is the combo tab, where the server offers one combo.
        app.course.ui.ComboFragment combos = (app.course.ui.ComboFragment) CourseFragment.pagerAdapter.getItem(0);
        idleUntil(() -> combos.adapter.getItemCount() == 1);
        // The list is measured and laid out so that its first row has a holder to click.
        RecyclerView list = combos.requireView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The click creates an order for combo 20 with item_type "4" on the server, and the reply
        // sets comboId.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> "20".equals(activity.comboId));
        assertEquals("4", ApiServer.store().find("orders", java.util.Map.of("item_id", "20")).get(0).get("item_type").getAsString());
        java.util.Map<String, String> bought = java.util.Map.of("user_id", "1", "itemid", "20");
        // No purchase exists yet; only the success report below adds one, with the same type as
        // the order.
        assertTrue("checkout alone records no purchase", ApiServer.store().find("purchases", bought).isEmpty());

        activity.onPaymentSuccess("pay_test_combo"); // the test's own success report
        idleUntil(() -> !ApiServer.store().find("purchases", bought).isEmpty());
        assertEquals("4", ApiServer.store().find("purchases", bought).get(0).get("itemtypeid").getAsString());
    }

    // issue 5 job 5: the categorized list's buy, plans and free-enrol buttons
    @Test
    public void categorizedCourseBuyPlansAndFreeEnrol() throws Exception {
        // the server's courses 7, 8, 9 (free) and an unpaid one with a plan (5)
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data.json")))).getAsJsonObject();
        // Adds unpaid course 5 with one plan, id 51, to a copy of the seeded data, which is
        // written to a temp file.
        data.getAsJsonArray("courses").add(com.google.gson.JsonParser.parseString("{\"id\":\"5\",\"courseName\":\"Plans\",\"isPaid\":\"0\",\"pricingPlans\":[{\"id\":\"51\",\"name\":\"6 months\",\"price\":\"100\"}]}"));
        java.io.File file = java.io.File.createTempFile("data", ".json");
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes());
        // The server from setUp is replaced by one serving that file, again with USER_ID 1.
        ApiServer.stop();
        TestSupport.startServer(file.getPath(), "USER_ID", "1");
        CategorizedCourseActivity activity = Robolectric.buildActivity(CategorizedCourseActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.categorized_course_list);
        // The rows follow the data's order, courses 7, 8, 9 and 5, which the positions below rely
        // on. The tall layout gives all four rows a holder.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Buying course 8 opens its details and resets the chosen plan to -1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.course_buy).performClick();
        Intent details = next();
        assertEquals(CourseExploreActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", details.getStringExtra("course_id"));
        assertEquals("-1", prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""));

        // Course 5's plans button opens the bottom sheet. Picking plan 51 closes it, stores 51 and
        // opens course 5's details.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.course_plans).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.bottomSheetDialog.isShowing());
        RecyclerView plans = activity.bottomSheetDialog.findViewById(R.id.recycler_view);
        plans.measure(0, 0);
        plans.layout(0, 0, 400, 400);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(activity.bottomSheetDialog.isShowing());
        assertEquals("51", prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""));
        assertEquals("5", next().getStringExtra("course_id"));

        // Enrolling in free course 9 opens the my-courses screen and adds exactly one purchase.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.course_enrol).performClick();
        assertEquals(activity.getString(R.string.my_courses), next().getStringExtra("title"));
        idleUntil(() -> !ApiServer.store().find("purchases", Map.of("user_id", "1", "itemid", "9")).isEmpty());
        assertEquals(1, ApiServer.store().find("purchases", Map.of("user_id", "1", "itemid", "9")).size());
    }

    // issue 5 job 8: a recent class plays its file in the player, and its quiz opens for an attempt
    @Test
    public void recentClassPlaysAndItsQuizOpens() throws Exception {
        // The fragment is added over MainActivity and gets ten recent classes from the server;
        // next() drops MainActivity's own start.
        RecentClassesFragment f = show(Robolectric.buildActivity(MainActivity.class).setup().get(), new RecentClassesFragment());
        idleUntil(() -> f.adapter.getItemCount() == 10);
        next();
        // Tapping a class stores VIDEO_RECORD after a reply and starts StreamingActivity. That
        // screen is then built from the intent to check that its player loads the server's
        // lesson-1.wav.
        f.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> prefs.getString("VIDEO_RECORD", null) != null);
        Intent play = next();
        assertEquals(StreamingActivity.class.getName(), play.getComponent().getClassName());
        StreamingActivity player = Robolectric.buildActivity(StreamingActivity.class, play).setup().get();
        assertEquals("http://127.0.0.1:8089/files/lesson-1.wav", player.player.getCurrentMediaItem().playbackProperties.uri.toString());

        // The quiz button's start comes after a reply, so next() is polled inside idleUntil. The
        // array lets the lambda keep the intent it got.
        f.binding.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_quiz).performClick();
        Intent[] quiz = new Intent[1];
        idleUntil(() -> (quiz[0] = next()) != null);
        assertEquals(VideoQuizAttemptActivity.class.getName(), quiz[0].getComponent().getClassName());
        assertEquals("Recent class 1 quiz", ((QuizTitleModel) quiz[0].getSerializableExtra("quizTitleModel")).getTitle());
        // issue 26 job 3: the quiz plays in the quiz player, and its attempt is stored as a daily quiz's
        app.course.ui.QuizFragment quizPlayer = (app.course.ui.QuizFragment) TestSupport.open(VideoQuizAttemptActivity.class, quiz[0]).getSupportFragmentManager().findFragmentById(R.id.dq_fragment_container);
        // check takes a RadioButton id. Each choice is followed by next, and after the second
        // answer the attempt is sent.
        for (int choice : new int[]{3, 2}) { // right, wrong
            shadowOf(Looper.getMainLooper()).idle();
            quizPlayer.binding.optionGroup.check(choice);
            quizPlayer.binding.nextButton.performClick();
        }
        // The stored attempt for quiz 5 counts one correct answer, matching one right and one
        // wrong choice.
        idleUntil(() -> !ApiServer.store().find("quiz_attempts", Map.of("user_id", "1", "quiz_id", "5")).isEmpty());
        assertEquals(1, ApiServer.store().find("quiz_attempts", Map.of("user_id", "1", "quiz_id", "5")).get(0).get("correct").getAsInt());
    }

    // issue 6 jobs 4/5: a combo order stores its id and launches the combo checkout; a failed save records a lead
    @Test
    public void comboOrderLaunchesCheckoutAndAFailedSaveRecordsALead() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComboViewModel combo = new ComboViewModel(app);
        List<String> launched = new ArrayList<>();
        // The order for item 7 is created straight through the view model's API. The callback gets
        // a recorder as its launcher, so no screen starts.
        combo.api.createRazorPayOrder("1", 7, 4, "999", "1", "-1")
                .enqueue(new RazorPayOrderCallback(combo, recorder(ActivityLaunchCallback.class, launched), 7, "UGC NET combo", activity, 999, 71));
        idleUntil(() -> !launched.isEmpty());
        // The launcher is called once with the item, type 4, the Combo label, the name, the
        // activity, amount 999 and 71. The order id the server made is kept as RAZORPAY_ORDER_ID.
        assertEquals(List.of("launchActivity:7,4,Combo,UGC NET combo,activity,999,71,"), launched);
        assertEquals(ApiServer.store().find("orders", Map.of("item_id", "7")).get(0).get("orderId").getAsString(),
                prefs.getString("RAZORPAY_ORDER_ID", ""));

        prefs.edit().putString("USER_ID", "0").commit(); // a session the server refuses: the purchase is not saved
        List<String> calls = new ArrayList<>();
        // The purchase is attempted with a recording LoadingCallback, and the refused save adds a
        // lead reading "Purchase Table not Updated".
        new PaymentRepository(app).purchaseCourse(recorder(LoadingCallback.class, calls), "Gold", 1, "7", 1, 0);
        idleUntil(() -> !ApiServer.store().find("leads", Map.of("message", "Purchase Table not Updated")).isEmpty());
        // The loading callbacks come in order: the wait dialog is shown, then dismissed, then the
        // purchase fails.
        assertEquals(List.of("showPleaseWaitDialog:", "dismissPleaseWaitDialog:", "onPurchaseFailed:"), calls);
    }

    // issue 8 job 3 / issue 10 job 2: pulling my test series and the study grid reloads them from the server
    @Test
    public void pullingMyTestSeriesAndTheStudyGridReloadsThem() throws Exception {
        // PurchasedTestSeriesTest.Host hosts both fragments; the first lists user 1's two series.
        AppCompatActivity host = Robolectric.buildActivity(PurchasedTestSeriesTest.Host.class).setup().get();
        TestSeriesFragment2 series = show(host, new TestSeriesFragment2());
        idleUntil(() -> series.adapter != null && series.adapter.getItemCount() == 2);
        // A third series is added to the store with user 1 in user_ids, so only a reload shows it.
        JsonObject added = new JsonObject();
        added.addProperty("title", "CTET Mocks");
        added.addProperty("totalTestTitle", "4");
        JsonArray users = new JsonArray();
        users.add("1");
        added.add("user_ids", users);
        ApiServer.store().add("test_series", added);
        // Pulling reloads the series from the server, and the list grows to three.
        pull(series.swipeRefresh);
        idleUntil(() -> series.adapter.getItemCount() == 3);
        assertEquals(3, series.adapter.getItemCount());

        // The study grid is built for purchased course 7 through its arguments and starts with two
        // subjects.
        CourseStudyFragment study = new CourseStudyFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("courseid", "7");
        args.putString("isPurchased", "1");
        study.setArguments(args);
        show(host, study);
        idleUntil(() -> study.adapter != null && study.adapter.getItemCount() == 2);
        JsonObject subject = new JsonObject();
        subject.addProperty("courseid", "7");
        subject.addProperty("subject_id", "3");
        subject.addProperty("subject_name", "Higher Education");
        // A third subject of course 7 is stored, and pulling again shows three.
        ApiServer.store().add("course_subjects", subject);
        pull(study.swipeRefresh);
        idleUntil(() -> study.adapter.getItemCount() == 3);
        assertEquals(3, study.adapter.getItemCount());
    }
}
