/*
 * Checks the purchased course screens and the test series screens against the same server data as
 * PurchasesTest. boughtCourse opens My purchases, taps the bought course and builds
 * MyCourseActivity from the started intent. The test then walks its tabs, study grid, topics,
 * concepts and records, each opened with next from the previous screen's started intent. Other
 * tests host list fragments in Host, whose empty callbacks satisfy the cast the fragments make;
 * the assertions read the fragments' adapters and lists. Pull-to-refresh is triggered by calling
 * SwipeRefreshLayout's stored listener, and settle lets each reload arrive.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.fragment.LiveTestSeriesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.course.ui.CourseStudyFragment;
import app.course.ui.PurchasedCourseFragment;
import app.course.ui.TestSeriesFragment;
import app.course.ui.TestSeriesFragment2;
import app.ui.callback.LiveClassCallback;

/** My purchases tabs, a purchased course's tabs and study grid, the test series hub, my and live test series. */
@RunWith(RobolectricTestRunner.class)
public class PurchasedTestSeriesTest {

    /** The lists of test series cast their activity to LiveClassCallback. */
    public static class Host extends AppCompatActivity implements LiveClassCallback {
        /**
         * Every callback is empty; the tests read the fragments' own fields instead of anything
         * passed here.
         */
        public void onLiveClassSelected(int a, String b) { }
        public void showLiveClassMessage(String m) { }
        public void onLiveClassUpdated(int a, int b, String c, String d) { }
        public void onLiveClassScheduled(int a, int b, String c, String d, int e) { }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError() { }
        public void showEmptyState() { }
        public void showToast(String m) { }
        public void showMessage(String m) { }
        public void showDialog(String t, String m, int type) { }
        public void onProgress(int p, String m, int max, int total, int r) { }
    }

    @Before
    public void startServer() throws Exception {
        // Reuses PurchasesTest's setup, so these tests see the same server data and signed-in
        // user.
        new PurchasesTest().startServer();
    }

    @After
    public void stopServer() {
        server.ApiServer.stop();
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists before settle waits for its
     * first load.
     */
    private static AppCompatActivity host(Fragment fragment) throws InterruptedException {
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.settle();
        return a;
    }

    /**
     * String.valueOf turns a missing page title into "null" instead of throwing.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getPageTitle(i)));
        return out;
    }

    /** The titles of a test series list's rows. */
    private static List<String> rows(Fragment list) {
        List<String> out = new ArrayList<>();
        // Throws ClassCastException unless the fragment is a TestSeriesListFragment whose items
        // are CourseItemModel.
        for (Object item : ((app.course.ui.TestSeriesListFragment<?>) list).recyclerList) out.add(((com.tornevo.core.model.CourseItemModel) item).getTitle());
        return out;
    }

    /** The bought course as a user opens it: My purchases, then its row. */
    static MyCourseActivity boughtCourse() throws InterruptedException {
        // The selected course, with id 7 and VOD course 8, is stored before My purchases opens. 8
        // is the id the VOD tab's study fragment is expected to carry.
        app.util.AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("SELECTED_COURSE", "{\"id\":\"7\",\"vodCourses\":\"8\"}").commit();
        app.course.ui.CoursesFragment purchases = PurchasesTest.courses();
        // Row 0 is the bought course; its click starts MyCourseActivity with courseid "7".
        PurchasesTest.row(purchases, 0).performClick();
        Intent open = shadowOf(purchases.requireActivity()).getNextStartedActivity();
        assertEquals("7", open.getStringExtra("courseid"));
        return TestSupport.open(MyCourseActivity.class, open);
    }

    /**
     * Checks the started intent targets the expected screen before building it. A null intent,
     * meaning nothing was started, fails with a NullPointerException.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return TestSupport.open(screen, intent);
    }

    @Test
    public void boughtCourseOpensItsTabsAndItsStudyTree() throws Exception {
        MyCourseActivity a = boughtCourse();
        PurchasedCourseFragment f = a.coursesFragment;
        ViewPager pager = (ViewPager) f.binding.viewPager;
        // Six tabs, with the VOD tab at index 5.
        assertEquals(List.of("Live", "Tests", "Recorded", "All Doubts", "My Doubts", "VOD 1"), titles(pager));
        // issue 26 job 5: the Tests tab lists the bought course's test series (its test_series_id) only
        assertEquals(List.of("Paper 1 papers 2024", "Paper 1 papers 2023"), rows(f.getChildFragmentManager().getFragments().stream().filter(c -> c instanceof app.course.ui.TestsFragment).findFirst().get()));
        // Moving to VOD 1 creates its CourseStudyFragment. It is found by courseId "8" because the
        // Recorded tab holds another one for course 7.
        pager.setCurrentItem(5);
        TestSupport.settle();
        Fragment vod = f.getChildFragmentManager().getFragments().stream().filter(c -> c instanceof CourseStudyFragment && "8".equals(((CourseStudyFragment) c).courseId)).findFirst().get();
        assertEquals("8", vod.getArguments().getString("courseid"));

        // the Recorded tab's study grid: subject 2 has two topics, its topics' screen lists them
        pager.setCurrentItem(2);
        TestSupport.settle();
        // The Recorded tab's study fragment is the one whose courseId is "7".
        CourseStudyFragment study = (CourseStudyFragment) f.getChildFragmentManager().getFragments().stream().filter(c -> c instanceof CourseStudyFragment && "7".equals(((CourseStudyFragment) c).courseId)).findFirst().get();
        assertEquals(2, study.adapter.getItemCount());
        // Position 1 is subject 2, which has two topics, so its click opens the topics screen.
        study.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainlayout).performClick();
        TestSupport.settle();
        PaidCourseTopicActivity topics = next(a, PaidCourseTopicActivity.class);
        assertEquals(List.of("Levels of teaching", "Methods of teaching"), topics.titles);
        // subject 1 has one topic, so its concepts open directly; a concept opens its records
        study.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainlayout).performClick();
        TestSupport.settle();
        PaidCourseConceptActivity concepts = next(a, PaidCourseConceptActivity.class);
        assertEquals(List.of("Fundamental research", "Applied research"), concepts.titles);
        // The first concept's row opens its records screen.
        concepts.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PaidCourseRecordActivity records = next(concepts, PaidCourseRecordActivity.class);
        assertEquals(List.of("What fundamental research is"), records.titles);
        // pulling the list loads it again
        records.titles.clear();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(records.swipeRefresh, "mListener")).onRefresh();
        // The titles were cleared before the refresh, so equal titles now show the list was loaded
        // again rather than kept.
        TestSupport.settle();
        assertEquals(List.of("What fundamental research is"), records.titles);
    }

    // issue 31 job 1: a folder of the bought course's Tests tab opens over the course's tabs, its test opens its sections
    @Test
    public void boughtCoursesTestFolderOpensItsTests() throws Exception {
        MyCourseActivity a = boughtCourse();
        ((ViewPager) a.coursesFragment.binding.viewPager).setCurrentItem(1);
        // Index 1 is the Tests tab.
        TestSupport.settle();
        // The child fragment is found as a TestsFragment but cast to ExamListFragment, so
        // TestsFragment must be an ExamListFragment.
        app.course.ui.ExamListFragment tests = (app.course.ui.ExamListFragment) a.coursesFragment.getChildFragmentManager().getFragments().stream().filter(c -> c instanceof app.course.ui.TestsFragment).findFirst().get();
        tests.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        // The folder opens in the activity's course_host_container, not inside the pager.
        app.course.ui.ExamListFragment folder = (app.course.ui.ExamListFragment) a.getSupportFragmentManager().findFragmentById(R.id.course_host_container);
        assertEquals(List.of("Paper 1 2024 full test"), rows(folder));
        // isShown requires the folder's view and all its ancestors to be visible, so the folder is
        // not hidden under the tabs.
        assertTrue(folder.requireView().isShown());
        folder.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The folder's only test opens TestSectionActivity with test_id "511".
        assertEquals("511", next(a, com.tornevo.core.activity.TestSectionActivity.class).getIntent().getStringExtra("test_id"));
    }

    @Test
    public void testSeriesHubShowsItsTabs() throws Exception {
        TestSeriesActivity a = Robolectric.buildActivity(TestSeriesActivity.class).setup().get();
        TestSupport.settle();
        ViewPager pager = a.findViewById(R.id.test_series_tabs_viewPager);
        assertEquals(List.of(a.getString(R.string.live_test_series), a.getString(R.string.all_test_series), a.getString(R.string.previous_year_papers)), titles(pager));
        // instantiateItem returns the page fragment at that index, creating it if needed; index 0
        // is the live tab.
        LiveTestSeriesFragment live = (LiveTestSeriesFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        assertEquals(2, live.adapter.getItemCount());
        // the hub's pull to refresh (DispatchRefreshListener case 15) reloads the user's series and stops
        app.course.ui.TestSeriesFragment hub = (app.course.ui.TestSeriesFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Refreshing is set on first, so the check below shows the reload turned it off again.
        hub.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(hub.refreshLayout, "mListener")).onRefresh();
        TestSupport.settle();
        // The reload leaves three series in the hub's view model.
        assertEquals(3, hub.viewModel.getTestSeriesList().size());
        assertFalse(hub.refreshLayout.isRefreshing());
        // issue 26 job 2: All Test Series lists every series with the Live tab's taps; a previous-year paper opens its PDF
        LiveTestSeriesFragment all = (LiveTestSeriesFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 1);
        // Index 1 is All Test Series and index 2 is the previous-year papers tab.
        app.course.ui.PreviousYearPapersFragment papers = (app.course.ui.PreviousYearPapersFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
        // The second paper row starts an activity whose data is that paper's PDF address.
        papers.list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://127.0.0.1:8089/files/note2.pdf", shadowOf(a).getNextStartedActivity().getDataString());
        // issue 31 job 3: scrolled to its end, the tab loads the next page of papers
        papers.list.scrollToPosition(9);
        // Scrolling past the last row asks for the next page, which takes the list to 15 papers.
        papers.list.scrollBy(0, 10000);
        TestSupport.settle();
        assertEquals(15, papers.adapter.getItemCount());
        assertEquals(3, all.adapter.getItemCount());
        // Scrolled into view first, so row 2 has a bound view holder to click.
        all.testSeriesList.scrollToPosition(2);
        TestSupport.settle();
        all.testSeriesList.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.settle();
        // Tapping a series replaces the hub in the content container with a list of that series'
        // two paper sets.
        assertEquals(List.of("Paper 1 papers 2024", "Paper 1 papers 2023"), rows(a.getSupportFragmentManager().findFragmentById(android.R.id.content)));
    }

    @Test
    public void testSeriesHubKeepsItsHeadingWhenRecreated() throws Exception {
        // The title and test_series_id extras come in through the launch intent.
        org.robolectric.android.controller.ActivityController<TestSeriesActivity> c = Robolectric.buildActivity(TestSeriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestSeriesActivity.class).putExtra("title", "UGC NET Mocks").putExtra("test_series_id", "7")).setup();
        TestSupport.settle();
        // recreate destroys and rebuilds the activity, so the heading and the series id must
        // survive that rebuild.
        c.recreate();
        TestSupport.settle();
        assertEquals("UGC NET Mocks", ((android.widget.TextView) c.get().findViewById(R.id.test_series_heading)).getText().toString());
        // Read from the recreated activity, whose content fragment must still hold the series id
        // "7".
        assertEquals("7", ((TestSeriesFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content)).testSeriesId);
    }

    @Test
    public void myTestSeriesShowAndShare() throws Exception {
        TestSeriesFragment2 f = new TestSeriesFragment2();
        host(f);
        // The hosted list first loads two series.
        assertEquals(2, f.adapter.getItemCount());
        // a link share waits for a permission that is refused; a later image share must not send that link
        f.onShareLinkCopied("Old link");
        // Request code 9 with a denial, so the pending link share must not go out.
        f.onRequestPermissionsResult(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        f.shareImage("UGC NET Mocks", "", "0", null);
        // Granting now must run the image share, so the chooser's inner intent is the PNG and not
        // the old link text.
        f.onRequestPermissionsResult(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("image/png", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // Granted up front, so the row's share button goes straight to sharing without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_image_button).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row's image share also reaches the chooser with a PNG.
        assertEquals("image/png", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
    }

    @Test
    public void liveTestSeriesLoadRefreshAndShareWithoutStaleLink() throws Exception {
        LiveTestSeriesFragment f = new LiveTestSeriesFragment();
        host(f);
        assertEquals(2, f.adapter.getItemCount());
        JsonObject added = new JsonObject();
        added.addProperty("title", "CTET Live Mocks");
        added.addProperty("totalTestTitle", "4");
        added.addProperty("is_live", "1");
        // A live series added to the server store must appear after the refresh, taking the list
        // from 2 rows to 3.
        server.ApiServer.store().add("test_series", added);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(f.testSeriesSwipeRefresh, "mListener")).onRefresh();
        TestSupport.settle();
        assertEquals(3, f.adapter.getItemCount());
        // a link share waits for a permission that is refused; a later image share must not send that link
        f.onShareLinkCopied("Old link");
        // The same refusal sequence as in the previous test, now for the live list.
        f.onRequestPermissionsResult(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        f.shareImage("CTET Live Mocks", "", "0", null);
        f.onRequestPermissionsResult(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the image share reaches the chooser; the refused link does not.
        assertEquals("image/png", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
    }
}
