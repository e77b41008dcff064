/*
 * Opens single course screens under Robolectric against a local API server: by replacing
 * MainActivity's container with a fragment, by tapping an options-menu entry, or by building an
 * activity directly. The tests check list paging that stops at the server's total, lists that
 * fill, show an empty state or report an expired session, tab bars kept in step with their pager,
 * a teacher pager that keeps its category across recreation, and an error answer that arrives
 * after its screen is gone. Some results are read from static state, such as
 * LiveFragment.loadedItems and the SELECTED_GOOGLE_DRIVE_COURSE preference, rather than from the
 * views.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.msstudy.guru.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.MainActivity;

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

import app.course.ui.CourseWithSliderFragment;
import app.course.ui.LiveFragment;
import app.course.ui.RecentClassesFragment;
import app.course.ui.RecordedUpcomingFragment;
import app.course.ui.TeacherCourseFragment;
import app.course.ui.FilteredCourseFragment;
import com.tornevo.core.activity.TeacherDetailsActivity;
import server.ApiServer;

/** Course screens of issue 5 (exam-special paging, recorded/upcoming classes, teacher pager) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabsTest {
    /**
     * Application context for preferences and resource strings.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Passes USER_ID "1" and a CONFIGURATION_MODEL JSON as key/value pairs when the server
        // starts.
        String baseUrl = TestSupport.startServer(null, "USER_ID", "1", "CONFIGURATION_MODEL", "{\"comboEnabled\":true,\"doubtsEnabled\":false}");
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started.
        ApiServer.stop();
    }

    /**
     * Hosts the fragment in a fresh MainActivity and returns the same instance so tests can read
     * its fields.
     */
    private <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // over the home, on the back stack, as the app opens its screens
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        // Runs the commit now rather than later, so the fragment's view exists when the method
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs work the fragment posted while starting, such as its first request.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Taps MainActivity's options-menu entry once the start's fetches have answered; returns the screen it shows. */
    private static <T extends Fragment> T fromMenu(int itemId) throws InterruptedException {
        // visible() attaches the window, so the options menu exists to be clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets the start-up requests answer first, so the menu's screen is not replaced by a late
        // answer.
        TestSupport.settle();
        shadowOf(activity).clickMenuItem(itemId);
        TestSupport.settle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void freeCourseDetailsOpenOnlyTheDemoPage() throws Exception {
        // opened cold (nothing cached): the list shows the courses once they have loaded; the third is free
        CategorizedCourseActivity activity = Robolectric.buildActivity(CategorizedCourseActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.categorized_course_list);
        // The list is empty until the request answers; three rows means all courses have loaded.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list creates view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.course_details).performClick();
        // Course details on the free course start FreeClassActivity.
        assertEquals(FreeClassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would be null only if the tap opened exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void examSpecialListAppendsTheNextPageOnceAndStopsAtTheTotal() throws Exception {
        LiveFragment f = show(new LiveFragment());
        // 12 videos, 10 a page: scrolling to the end asks for the second page once, then nothing more
        idleUntil(() -> f.adapter.items.size() == 10);
        // Scrolling to the end three times proves repeated scrolls fetch the second page once: if
        // they fetched again, the items would go past 12.
        for (int i = 0; i < 3; i++) {
            f.binding.recyclerView.scrollToPosition(f.adapter.getItemCount() - 1);
            idleUntil(() -> LiveFragment.loadedItems.size() == 12);
        }
        assertEquals(12, f.totalCount);
        assertEquals(12, LiveFragment.loadedItems.size());
        // Ids 1 to 12 in order show the second page was appended after the first, without repeats.
        assertEquals("1", f.adapter.items.get(0).getId());
        assertEquals("12", f.adapter.items.get(11).getId());
    }

    @Test
    public void examSpecialListEndsWithNoLoadingRowOnceAllAreLoaded() throws Exception {
        // Loads both pages as the test above does, then checks what another scroll adds.
        LiveFragment f = show(new LiveFragment());
        idleUntil(() -> f.adapter.items.size() == 10);
        f.binding.recyclerView.scrollToPosition(f.adapter.getItemCount() - 1);
        idleUntil(() -> LiveFragment.loadedItems.size() == 12);
        // all 12 are shown: scrolling to the end once more appends no spinner row
        f.binding.recyclerView.scrollToPosition(f.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // With all 12 loaded, a scroll adds no extra row to the adapter.
        assertEquals(12, f.adapter.getItemCount());
    }

    @Test
    public void examSpecialErrorAnsweredAfterTheScreenIsLeftIsNoCrash() throws Exception {
        // Held by the server's handler so the answer can come only after the screen has been left.
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // Replaces the GET ep_special handler; it blocks until the latch opens, then answers 500
        // with an empty body.
        ApiServer.handle("GET", "ep_special", (req, s) -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag the await cleared.
                Thread.currentThread().interrupt();
            }
            return new ApiServer.Reply(500, new com.google.gson.JsonObject());
        });
        LiveFragment f = show(new LiveFragment());
        // Pops the entry show() placed on the back stack.
        f.getParentFragmentManager().popBackStackImmediate(); // the user goes back before the answer
        // Releases the held answer now that the fragment is gone.
        left.countDown();
        // The error is handled without a crash and the progress bar is hidden.
        idleUntil(() -> f.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, f.binding.progressBar.getVisibility());
    }

    /**
     * Opens RecordedUpcomingFragment for one course id, passed in the "courseid" argument, and
     * waits until its refresh indicator stops, the sign the answer has been handled.
     */
    private RecordedUpcomingFragment recordedUpcoming(String courseId) throws Exception {
        RecordedUpcomingFragment f = new RecordedUpcomingFragment();
        Bundle args = new Bundle();
        args.putString("courseid", courseId);
        f.setArguments(args);
        show(f);
        idleUntil(() -> !f.refresh.isRefreshing());
        return f;
    }

    @Test
    public void recordedUpcomingClassesListTheCourseAndShowEmptyAndSessionTimeout() throws Exception {
        RecordedUpcomingFragment f = recordedUpcoming("7");
        assertEquals(View.VISIBLE, f.recycler.getVisibility());
        // Course 7 has two recorded or upcoming classes.
        assertEquals(2, f.recycler.getAdapter().getItemCount());

        // Course 99 has none, so the empty view shows.
        assertEquals(View.VISIBLE, recordedUpcoming("99").noData.getVisibility());

        // A user id of "0" reads as a signed-out user.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("USER_ID", "0").commit();
        recordedUpcoming("7");
        // The same request then ends in a session_timeout toast.
        assertEquals(context.getString(R.string.session_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void epSpecialDownloadAsksForStorageFromTheMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(main).clickMenuItem(R.id.menu_ep_special);
        // The menu entry starts the watch screen; its intent is launched directly below.
        Intent watch = shadowOf(main).getNextStartedActivity();
        com.tornevo.core.activity.EPSpecialWatchActivity activity = Robolectric.buildActivity(com.tornevo.core.activity.EPSpecialWatchActivity.class, watch).setup().get();
        activity.findViewById(R.id.download_button).performClick();
        // Download first asks for storage, with the activity's own request code.
        assertEquals(activity.storagePermissionRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void teacherCoursesPageByCategoryAndATappedCourseOpensItsTeacherPage() throws Exception {
        TeacherCourseFragment f = fromMenu(R.id.menu_teacher_courses);
        // The pager's adapter is set only after categories load.
        idleUntil(() -> f.categoryPager.getAdapter() != null);
        assertEquals("UGC NET", f.categoryPager.getAdapter().getPageTitle(0));
        // The first child fragment is the list for the first category page.
        FilteredCourseFragment first = (FilteredCourseFragment) f.getChildFragmentManager().getFragments().get(0);
        idleUntil(() -> first.adapter.getItemCount() > 0);
        RecyclerView list = first.requireView().findViewById(R.id.recycler);
        // Lays the list out so position 0 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tapped course opens TeacherDetailsActivity.
        assertEquals(TeacherDetailsActivity.class.getName(), shadowOf(f.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // The tap stores the course as JSON under SELECTED_GOOGLE_DRIVE_COURSE; its id is 7.
        assertEquals("7", new com.google.gson.JsonParser().parse(PreferenceManager.getDefaultSharedPreferences(context).getString("SELECTED_GOOGLE_DRIVE_COURSE", "")).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aRecreatedTeacherPagerKeepsItsCategory() throws Exception {
        // A bare FragmentActivity keeps MainActivity's own screens out of this test.
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The category id "2" is passed only to the constructor.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TeacherCourseFragment("2")).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the loading shown on open ends after a second
        TestSupport.settle();
        // The fragment manager re-creates fragments with their no-argument constructor, so "2"
        // survives only if the fragment saves and restores it.
        c.recreate();
        TestSupport.settle();
        // The re-created fragment in the same container still has category "2".
        assertEquals("2", ((TeacherCourseFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content)).categoryId);
    }

    @Test
    public void courseHomeShowsTheSliderAndKeepsTabsAndPagerInStep() throws Exception {
        CourseWithSliderFragment f = fromMenu(R.id.menu_course_home);
        idleUntil(() -> f.binding.slider.getSliderAdapter() != null);
        // The slider shows two banners.
        assertEquals(2, f.binding.slider.getSliderAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < f.binding.courseTabs.getTabCount(); i++) titles.add(String.valueOf(f.binding.courseTabs.getTabAt(i).getText()));
        // the app's configuration (stubs/server/data.json) turns the combo and doubts tabs on
        assertEquals(List.of("Trending", "Combo", "Doubts", "All Courses"), titles);
        // Moving the pager to page 2 must select tab 2.
        f.binding.courseTabsViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, f.binding.courseTabs.getSelectedTabPosition());
        // Selecting tab 1 must move the pager to page 1, the other direction.
        f.binding.courseTabs.selectTab(f.binding.courseTabs.getTabAt(1));
        assertEquals(1, f.binding.courseTabsViewPager.getCurrentItem());
    }

    @Test
    public void recentClassesLoadMoreAtTheEndAndRefreshFromTheStart() throws Exception {
        RecentClassesFragment f = fromMenu(R.id.menu_recent_classes);
        // The first page holds ten classes.
        idleUntil(() -> f.adapter.getItemCount() == 10);
        // Scrolling to the last of the ten asks for more.
        f.binding.recycler.smoothScrollToPosition(9);
        // Waits for 12 rows and for the load flag to clear, so no further request is still
        // running.
        idleUntil(() -> f.adapter.getItemCount() == 12 && !f.isLoadingMore);
        assertEquals("Recent class 12", f.adapter.recordList.get(11).getTitle());

        // The refresh listener is private in SwipeRefreshLayout; reading it by reflection lets the
        // test run a swipe's refresh without a gesture.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(f.binding.swipeRefresh)).onRefresh();
        // Refreshing clears the list at once, before the new first page arrives.
        assertEquals(0, f.adapter.getItemCount());
        idleUntil(() -> f.adapter.getItemCount() == 10);
        // After the refresh the list begins again at the first class.
        assertEquals("Recent class 1", f.adapter.recordList.get(0).getTitle());
    }
}
