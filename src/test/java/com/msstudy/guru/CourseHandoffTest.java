/*
 * Drives the app from MainActivity's home screen under Robolectric, with a local API server, and
 * checks what each course screen receives when it is opened from a home row, an options-menu entry
 * or a typed link. setUp starts the server, stores the HOME_SCREEN setting and a session for user
 * "1" before any activity is launched, and tearDown stops the server. A test that needs other data
 * edits the server's store before launching, then reads the store afterwards to see what the app
 * sent. Screen state is awaited with idleUntil rather than asserted straight after a tap.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.activity.CourseInstallmentActivity;
import com.tornevo.core.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.course.ui.AllCoursesFragment;
import app.course.ui.CourseFragment;
import app.course.ui.CourseNotesFragment;
import app.course.ui.VideoCourseDetailFragment;
import app.util.LoadingDialog;
import server.ApiServer;

/** What the course screens are handed, from the course-centric home: a category, the opened course, a course's installments; and a link to no course. */
@RunWith(RobolectricTestRunner.class)
public class CourseHandoffTest {
    /**
     * Application context, used for the default shared preferences and for resource strings in
     * assertions.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.startServer(null);
        // commit() writes synchronously, so HOME_SCREEN is already stored when a test launches
        // MainActivity and reads the home it shows.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HOME_SCREEN", 2).commit();
        // Creates the session for user id "1" before any screen opens.
        new LoadingDialog(context).createSession("1", "asha verma", "asha", "asha@mail.test", "9000000001");
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started.
        ApiServer.stop();
    }

    /** The course-centric home's rows once its courses have loaded: UGC NET, its course, then the next category. */
    private static RecyclerView homeRows(MainActivity main) throws InterruptedException {
        RecyclerView rows = main.findViewById(R.id.courses_recycler);
        // More than two rows means the category row, its course and the next category are all
        // bound, so positions 0 and 1 hold data.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        return rows;
    }

    @Test
    public void viewAllListsTheCategoryWhoseCardPaysAnInstallmentUnpaid() throws Exception {
        // Gives course 7 an installment of 333 in the store before launch, so the plan screen and
        // the payment record must show 333 rather than the course price of 999.
        ApiServer.store().find("courses", Map.of("id", "7")).get(0).addProperty("installmentAmount", "333");
        MainActivity main = TestSupport.launch();
        // Position 0 is the category row; its row_action control is the View all link.
        homeRows(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_action).performClick(); // View all
        CourseActivity category = TestSupport.next(main, CourseActivity.class);
        assertEquals("UGC NET", category.getTitle().toString());
        // pagerAdapter is a static field on CourseFragment; its last page is the category's
        // all-courses list.
        AllCoursesFragment all = (AllCoursesFragment) CourseFragment.pagerAdapter.getItem(CourseFragment.pagerAdapter.getCount() - 1);
        // The category holds exactly one course, so index 0 is course 7.
        idleUntil(() -> all.courses.size() == 1);
        assertEquals("UGC NET Paper 1 (2026)", all.courses.get(0).getCourseName());

        all.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.course_installments).performClick();
        CourseInstallmentActivity plan = TestSupport.next(category, CourseInstallmentActivity.class);
        assertEquals("UGC NET Paper 1 (2026)", plan.getTitle().toString());
        List<String> shown = TestSupport.texts(plan.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Course price: ₹ 999", "Each installment: ₹ 333")));
        // Counted before paying so the total can be compared once checkout has started.
        int purchases = ApiServer.store().collection("purchases").size();
        plan.findViewById(R.id.installment_pay).performClick();
        // Checkout storing an order id under RAZORPAY_ORDER_ID is the sign that payment has begun.
        idleUntil(() -> !PreferenceManager.getDefaultSharedPreferences(context).getString("RAZORPAY_ORDER_ID", "").isEmpty());
        // The initiation for item 7 with emi "1" carries 333, the installment set above, not the
        // full price.
        assertEquals("333", ApiServer.store().find("payment_initiations", Map.of("itemid", "7", "emi", "1")).get(0).get("price").getAsString());
        assertEquals("checkout alone records no purchase", purchases, ApiServer.store().collection("purchases").size());
    }

    @Test
    public void theOpenedCourseShowsItsFaqsAndTheMenusCourseTabsListItsItems() throws Exception {
        MainActivity main = TestSupport.launch();
        // Position 1 is course 7, the row after its category.
        homeRows(main).findViewHolderForAdapterPosition(1).itemView.performClick(); // course 7
        // Takes the intent recorded on the application's shadow and launches it as
        // CourseExploreActivity.
        CourseExploreActivity detail = TestSupport.open(CourseExploreActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        VideoCourseDetailFragment f = (VideoCourseDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.course_host_container);
        // FAQs load after the screen opens; the question appearing marks a filled list, and its
        // answer is checked next.
        idleUntil(() -> TestSupport.texts(f.binding.faqRecycler, new ArrayList<>()).contains("Is the course in Hindi or English?"));
        assertTrue(TestSupport.texts(f.binding.faqRecycler, new ArrayList<>()).contains("For the whole validity of the plan you choose."));

        shadowOf(main).clickMenuItem(R.id.menu_course_notes);
        // Lets the menu's transaction and loading finish before the container fragment is read.
        TestSupport.settle();
        CourseNotesFragment notes = (CourseNotesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(1, notes.adapter.items.size());
        assertEquals("Research aptitude notes", notes.adapter.items.get(0).getTitle());
    }

    @Test
    public void aLinkToNoCourseSaysSo() throws Exception {
        MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_open_link);
        // Answers the link prompt with a URL whose course_id, 404, matches no course in the store.
        TestSupport.answer("https://guru.example/course?course_id=404");
        TestSupport.next(main, com.tornevo.core.activity.DynamicLinksActivity.class);
        // The link screen reports course_not_found in a toast, and the null check below shows it
        // starts no further screen.
        assertEquals(context.getString(R.string.course_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
