/*
 * Opens the home menu's list screens from a launched MainActivity with a signed-in session:
 * featured classes, free classes, subscription courses and offline centres. Each test checks the
 * titles a screen loads from the server's default data. It taps rows to check the started activity
 * and its extras, then edits the server's store to reach the screen's empty state. menuRow and tap
 * hold the shared steps: click, wait for the list, and read the next intent.
 */
package com.msstudy.guru;

import static com.msstudy.guru.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.OfflineCenterCoursesActivity;
import com.tornevo.core.activity.SubscriptionCoursesActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.course.ui.YoutubeClassFragment;
import base.TitleListActivity;
import server.ApiServer;

/** The home menu's featured classes, free classes (and an exam's YouTube classes), subscriptions and offline centres. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuScreensTest {
    @Before
    public void setUp() throws Exception {
        // A null data path starts the server with its default data. The session signs in user "1"
        // before any screen is opened.
        TestSupport.startServer(null);
        new app.util.LoadingDialog(RuntimeEnvironment.getApplication()).createSession("1", "Asha Verma", "asha", "", "9000000001");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The screen that the home menu's row opens, once its list has loaded. */
    private static <T extends TitleListActivity> T menuRow(int index, Class<T> screen) throws InterruptedException {
        MainActivity main = TestSupport.launch();
        ((ViewGroup) main.findViewById(R.id.home_menu)).getChildAt(index).performClick();
        T shown = TestSupport.next(main, screen);
        idleUntil(() -> shown.adapter.getItemCount() > 0);
        return shown;
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that have been laid out, so row must be on
     * screen. peek leaves the intent queued, so callers drain it before relying on the next one.
     */
    private static Intent tap(TitleListActivity screen, int row) {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(screen).peekNextStartedActivity();
    }

    @Test
    public void featuredClassesPlayAndNoneShowTheNotice() throws Exception {
        // Row 3 of the home menu is the featured-classes entry.
        NavigationLiveClassActivity featured = menuRow(3, NavigationLiveClassActivity.class);
        assertEquals("Featured Videos", featured.getTitle().toString());
        assertEquals(List.of("Featured: Polity in ten minutes", "Featured: Percentages made easy"), featured.adapter.titles);
        Intent play = tap(featured, 1);
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=feat02", play.getStringExtra("url"));

        // Each removal shifts the rest down, so two removals at index 0 empty the two-item
        // collection.
        ApiServer.store().collection("navigation_live_classes").remove(0);
        ApiServer.store().collection("navigation_live_classes").remove(0);
        NavigationLiveClassActivity none = TestSupport.open(NavigationLiveClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), NavigationLiveClassActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void freeClassesPlayAndAnExamOpensItsLiveClassesAndTimetable() throws Exception {
        FreeClassActivity free = menuRow(4, FreeClassActivity.class);
        // menuRow stops at the first item, but this list keeps growing to six rows: two free
        // classes, two exams and two study videos, in the order asserted.
        idleUntil(() -> free.adapter.getItemCount() == 6);
        assertEquals(List.of("Free class: Research basics", "Free class: Ratios", "UGC NET", "SSC CGL",
                "Study: Teaching aptitude revision", "Study: Profit and loss drill"), free.adapter.titles);
        // Row 5 is the second study video, whose intent carries its watch URL.
        assertEquals("https://www.youtube.com/watch?v=study02", tap(free, 5).getStringExtra("url"));
        // Drains the intent that tap only peeked, so TestSupport.next below reads the exam's
        // intent.
        shadowOf(free).getNextStartedActivity();
        // Row 2 is the first exam. It reopens MainActivity with the YouTube-class fragment set to
        // exam id "1".
        tap(free, 2);
        MainActivity main = TestSupport.next(free, MainActivity.class);
        YoutubeClassFragment hub = (YoutubeClassFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("1", hub.examId);
        // Waits until both a timetable entry and a class title are on screen before taking the
        // snapshot that is checked below.
        idleUntil(() -> TestSupport.texts(hub.requireView(), new ArrayList<>()).containsAll(List.of("Wed 10:00 Teaching Aptitude", "UGC NET: Teaching Aptitude")));
        List<String> shown = TestSupport.texts(hub.requireView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("UGC NET", "UGC NET live: Research Aptitude", "UGC NET: Teaching Aptitude", "Mon 10:00 Research Aptitude")));
        assertFalse(shown.toString(), shown.contains("Research Aptitude live")); // another course's
        // the menu's YouTube classes take the exam chosen
        shadowOf(main).clickMenuItem(R.id.menu_youtube_classes);
        TestSupport.settle();
        // Opening the menu's YouTube classes after that keeps examId "1" rather than resetting it.
        assertEquals("1", ((YoutubeClassFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).examId);

        // a course's page with no free classes: told so, the exams still listed
        FreeClassActivity course = TestSupport.open(FreeClassActivity.class, new Intent(main, FreeClassActivity.class).putExtra("id", 99));
        // Even with the no-free-classes toast, four rows load, and the first row is an exam.
        idleUntil(() -> course.adapter.getItemCount() == 4);
        assertEquals("No free classes", ShadowToast.getTextOfLatestToast());
        assertEquals("UGC NET", course.adapter.titles.get(0));
    }

    @Test
    public void subscriptionCoursesOpenTheTappedOne() throws Exception {
        // Row 5 is the subscription entry. Row 1 of that list opens course "8".
        SubscriptionCoursesActivity subscription = menuRow(5, SubscriptionCoursesActivity.class);
        assertEquals(List.of("UGC NET Paper 1 (2026)", "SSC CGL Quant Crash Course"), subscription.adapter.titles);
        tap(subscription, 1);
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("8", course.getStringExtra("course_id"));

        // Removing the first study_pass entry leaves the screen with the no-data layout.
        ApiServer.store().collection("study_pass").remove(0);
        SubscriptionCoursesActivity none = TestSupport.open(SubscriptionCoursesActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscriptionCoursesActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void offlineCentresShowTheTappedCentresCourses() throws Exception {
        // add appends after the default centres, so the new one appears third.
        JsonObject pune = new JsonObject();
        pune.addProperty("name", "Pune centre");
        ApiServer.store().add("offline_centers", pune);
        MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_offline_centres);
        OfflineCenterCoursesActivity centres = TestSupport.next(main, OfflineCenterCoursesActivity.class);
        assertEquals(List.of("Delhi centre", "Jaipur centre", "Pune centre"), centres.adapter.titles);
        // Tapping centre 1 refills the same adapter with that centre's courses in place of the
        // centre list.
        tap(centres, 1);
        idleUntil(() -> centres.adapter.titles.contains("Banking evening batch"));
        assertEquals(List.of("Banking evening batch", "UGC NET crash batch"), centres.adapter.titles);

        OfflineCenterCoursesActivity empty = TestSupport.open(OfflineCenterCoursesActivity.class, new Intent(main, OfflineCenterCoursesActivity.class));
        // Row 2 is the centre added with no courses, so the list empties and the no-data layout
        // shows.
        tap(empty, 2); // a centre with no courses yet
        idleUntil(() -> empty.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
    }
}
