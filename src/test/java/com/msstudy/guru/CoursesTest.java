/*
 * Robolectric tests that open the course screens against an ApiServer and check their tabs, lists
 * and the screens they open next. setUp starts the server with a configuration that turns combo on
 * and doubts off, and tearDown stops it, so each test begins with a new server. A screen is
 * reached in one of two ways: show puts a fragment into R.id.container of a new MainActivity, and
 * fromMenu taps an options-menu item and reads whatever the container then holds. Assertions
 * compare tab titles collected by tabs, adapter item counts, view visibility and the next started
 * activity.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.course.ui.CourseCategoryFragment;
import app.course.ui.CourseFragment;
import app.course.ui.CoursePagerFragment;
import app.course.ui.StackCourseFragment;
import app.course.ui.UpcomingCourseFragment;
import app.course.ui.YoutubeClassFragment;
import server.ApiServer;

/** Courses: the course tabs, the course pager, the stack's category tabs and the category list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /**
     * The Robolectric application, set again before each test. It is used to build intents and to
     * reach the default shared preferences.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The configuration passed here has comboEnabled true. The Combo tab that the first test
        // expects depends on it.
        TestSupport.startServer(null, "CONFIGURATION_MODEL", "{\"comboEnabled\":true,\"doubtsEnabled\":false}");
    }

    @After
    public void tearDown() {
        // Runs after every test, so a server started for one test never answers requests from the
        // next.
        ApiServer.stop();
    }

    /**
     * Collects each tab's title in tab order. String.valueOf turns a null title into "null"
     * instead of throwing, so a tab with no title shows up inside the assertion's expected/actual
     * message.
     */
    private static List<String> tabs(TabLayout tabLayout) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) out.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        return out;
    }

    /**
     * Each call builds a new MainActivity. The fragment is put on the back stack over the home
     * screen, and the same instance is returned so the caller keeps typed access to its fields.
     */
    private <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // over the home, on the back stack, as the app opens its screens
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        // executePendingTransactions runs the commit synchronously, and idling the main looper
        // then runs work the fragment posts. Without these two steps the fragment's view would not
        // exist yet when the caller reads it.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Taps MainActivity's options-menu entry once the start's fetches have answered; returns the screen it shows. */
    private static <T extends Fragment> T fromMenu(int itemId) throws InterruptedException {
        // visible() attaches the window, which clickMenuItem needs before it can reach the options
        // menu. Because of erasure, the cast at the return happens at the caller's assignment, so
        // a wrong menu id fails there with a ClassCastException.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestSupport.settle();
        shadowOf(activity).clickMenuItem(itemId);
        TestSupport.settle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeMenuCourseScreenShowsComboAndAllCoursesTabs() {
        // The title "All Courses" given here is expected to reach the second page's arguments.
        // filter=false is the home-menu variant of this screen.
        Intent intent = new Intent(context, CourseActivity.class).putExtra("title", "All Courses").putExtra("filter", false);
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CourseFragment f = (CourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.course_host_container);
        // Combo comes first because setUp turned comboEnabled on.
        assertEquals(List.of("Combo", "All Courses"), tabs(f.binding.tabLayout));
        // pagerAdapter is a static field on CourseFragment. Index 1 is the second tab, "All
        // Courses".
        Fragment all = CourseFragment.pagerAdapter.getItem(1);
        assertEquals("All Courses", all.getArguments().getString("title"));
    }

    @Test
    public void coursePagerAddsATabPerExamCategory() throws Exception {
        // commit() writes synchronously, so the cached category list exists before MainActivity
        // starts. Four categories are cached, but only three of them become tabs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ALL_CATEGORIES_LIST",
                "[{\"examCategory\":\"UGC NET\"},{\"examCategory\":\"SSC CGL\"},{\"examCategory\":\"For All\"},{\"examCategory\":\"Banking\"}]").commit();
        CoursePagerFragment f = fromMenu(R.id.menu_course_pager);
        TabLayout tabLayout = f.requireView().findViewById(R.id.course_tabs);
        // Three fixed tabs come first, then the cached categories in cache order. "For All" is
        // left out: 3 + 3 = 6 tabs.
        assertEquals(List.of("Home", "Combo", "All Courses", "UGC NET", "SSC CGL", "Banking"), tabs(tabLayout));
        // another screen over it and back: the same tabs, and the pager shows its pages again
        shadowOf(f.requireActivity()).clickMenuItem(R.id.menu_tour);
        TestSupport.settle();
        // Returns to the pager. The tabs are then read from a fresh requireView(), because the
        // view may have been rebuilt.
        f.requireActivity().getSupportFragmentManager().popBackStackImmediate();
        TestSupport.settle();
        assertEquals(List.of("Home", "Combo", "All Courses", "UGC NET", "SSC CGL", "Banking"), tabs(f.requireView().findViewById(R.id.course_tabs)));
        // A page count above zero shows that the pager put its pages back after the return.
        assertTrue(f.viewPager.getChildCount() > 0);
    }

    @Test
    public void stackCourseTabsAppendTheStacksCategories() throws Exception {
        // no stack chosen (the home resets SELECTED_STACK): the categories come from the app's own server
        StackCourseFragment f = fromMenu(R.id.menu_stack_courses);
        // The categories arrive through a fetch, so the test waits until more than the three fixed
        // tabs exist before it compares titles.
        idleUntil(() -> f.binding.tabs.getTabCount() > 3);
        // the app's configuration (stubs/server/data.json) turns the combo and doubts tabs on
        assertEquals(List.of("Combo", "Doubts", "All Courses", "UGC NET", "SSC CGL", "Banking"), tabs(f.binding.tabs));
    }

    @Test
    public void categoryListShowsTheCacheAndFetchesIntoIt() throws Exception {
        // nothing cached on the first open: the list shows the categories once the fetch has cached them
        CourseCategoryFragment first = fromMenu(R.id.menu_course_categories);
        // Waits for the fetch to fill the list. The count is then fixed at the four categories the
        // server returns.
        idleUntil(() -> first.categoryRecycler.getAdapter().getItemCount() > 0);
        assertEquals(4, first.categoryRecycler.getAdapter().getItemCount());
        // a tapped category shows its courses
        first.categoryRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        // The course list replaces the category list in the same container, so it is found through
        // the category fragment's parent manager.
        app.course.ui.FilteredCourseFragment courses = (app.course.ui.FilteredCourseFragment) first.getParentFragmentManager().findFragmentById(R.id.container);
        assertEquals("UGC NET Paper 1 (2026)", courses.adapter.items.get(0).getTitle());
        // a tapped course opens its Google Drive course page
        RecyclerView list = courses.requireView().findViewById(R.id.recycler);
        // Taps the first course. No activity is built; the assertion reads only the intent the tap
        // started.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(com.tornevo.core.activity.GoogleDriveCourseActivity.class.getName(), shadowOf(courses.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a Bundle from alternating key/value strings. For example, args("courseid", "7") gives
     * {courseid="7"}. An odd number of strings throws ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    private static Bundle args(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    @Test
    public void courseTimetableListsItsClassesAndAnEmptyOneShowsNoData() throws Exception {
        // Course 7 has classes on the server. The test waits until refreshing ends and then
        // expects the list visible with two entries.
        UpcomingCourseFragment f = new UpcomingCourseFragment();
        f.setArguments(args("courseid", "7"));
        show(f);
        idleUntil(() -> !f.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, f.recyclerView.getVisibility());
        assertEquals(2, f.adapter.getItemCount());

        // Course 99 has no classes, so the no-data layout replaces the list.
        UpcomingCourseFragment empty = new UpcomingCourseFragment();
        empty.setArguments(args("courseid", "99"));
        show(empty);
        idleUntil(() -> !empty.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, empty.noDataLayout.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
    }

    @Test
    public void youtubeClassHubShowsItsThreeTabs() throws Exception {
        app.util.AppUtils.getDefaultPrefs(context).edit().putString("YOUTUBE_EXAM_ID", "1").commit(); // chosen in the free classes
        YoutubeClassFragment f = fromMenu(R.id.menu_youtube_classes);
        // The hub's tab order is fixed: Live, Timetable, Subjects.
        assertEquals(List.of("Live", "Timetable", "Subjects"), tabs(f.requireView().findViewById(R.id.youtube_tabs)));
        // the Subjects page loads its list on open
        assertTrue(TestSupport.texts(f.requireView(), new ArrayList<>()).contains("Research Aptitude"));
    }
}
