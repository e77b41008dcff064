/*
 * Runs the feed, current-affairs, quick-links, search and link-opening screens under Robolectric
 * against an in-process ApiServer that each test starts before it runs and stops after it. Each
 * test either seeds the server's store or uses its default data. It opens a screen through the
 * TestSupport helpers, then waits for background replies with settle or idleUntil. Finally it
 * checks adapter counts, the texts on screen, toasts and the intents that were started.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.open;
import static com.msstudy.guru.TestSupport.settle;
import static com.msstudy.guru.TestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.FeedActivity;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.activity.SearchActivity;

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

import app.course.ui.CurrentAffairFragment;
import app.util.AppUtils;
import server.ApiServer;

/** Feed, current affairs, quick links and search against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server. The extra arguments pair the USER_ID key with "1", the
        // value the quick-links test later overwrites with "0" in default preferences to appear
        // signed out.
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stopServer() {
        // Stopping here keeps one test's changes to the store from reaching the next test.
        ApiServer.stop();
    }

    @Test
    public void feedShowsCoursePostsAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Twelve posts are more than one page holds. The first load shows 10, so 2 are left for
        // the second page.
        for (int i = 1; i <= 12; i++) {
            JsonObject post = new JsonObject();
            // The course_id matches the extra the activity is opened with, so all twelve posts
            // belong to the requested course.
            post.addProperty("course_id", "7");
            post.addProperty("title", "Post " + i);
            ApiServer.store().add("feeds", post);
        }
        FeedActivity feed = open(FeedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class).putExtra("course_id", "7"));
        // Only the first page is loaded when the screen opens: 10 of the 12 posts, in insertion
        // order.
        assertEquals(10, feed.adapter.getItemCount());
        assertEquals("Post 1", feed.adapter.titles.get(0));
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Position 9 is the last row of the first page. Scrolling to it asks for the next page,
        // and settle lets that reply arrive: 10 + 2 = 12 rows, with the twelfth post at index 11.
        list.scrollToPosition(9);
        settle();
        assertEquals(12, feed.adapter.getItemCount());
        assertEquals("Post 12", feed.adapter.titles.get(11));
    }

    @Test
    public void currentAffairsFromTheMenuShowTheBytesOfTheRequestLanguageAndStopAtTheEnd() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_current_affairs);
        settle();
        CurrentAffairFragment fragment = (CurrentAffairFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The default data gives two bytes. The English text is on the pager and the Hindi one is
        // not, so only the request language's version is shown.
        assertEquals(2, fragment.bytesList.size());
        List<String> shown = texts(fragment.viewPager, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Budget session opens"));
        assertFalse(shown.contains("बजट सत्र शुरू"));
        assertFalse(fragment.endReached);
        fragment.viewPager.setCurrentItem(1); // the last card: the next page is asked for, and is empty
        // Waits until the empty page sets the end flag. The size stays 2, so the empty reply
        // appends nothing.
        TestSupport.idleUntil(() -> fragment.endReached);
        assertEquals(2, fragment.bytesList.size());
        // The loaded bytes are also cached under BYTES_LIST in default preferences as a JSON
        // array.
        assertTrue(AppUtils.getDefaultPrefs(main).getString("BYTES_LIST", "").startsWith("["));
    }

    @Test
    public void quickLinksFromTheMenuForASignedInUserOnly() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_quick_links);
        // The started intent is kept so the signed-out case below can reopen the same screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        QuickLinksActivity links = open(QuickLinksActivity.class, intent);
        assertEquals(2, links.adapter.getItemCount());
        assertEquals(View.GONE, links.binding.noDataLayout.getVisibility());
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection fetches
        // it to fire a pull-to-refresh. The count after the reload is still 2, so the refresh
        // replaces the rows instead of appending to them.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(links.binding.swipeRefreshLayout)).onRefresh();
        settle();
        assertEquals(2, links.adapter.getItemCount());

        // commit writes synchronously, so the next open already reads USER_ID "0". It then gets no
        // links and shows the no-data layout.
        AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", "0").commit();
        QuickLinksActivity signedOut = open(QuickLinksActivity.class, intent);
        assertEquals(0, signedOut.adapter.getItemCount());
        assertEquals(View.VISIBLE, signedOut.binding.noDataLayout.getVisibility());
    }

    @Test
    public void searchFindsCoursesAndShowsTheEmptyState() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        SearchActivity search = TestSupport.next(main, SearchActivity.class);
        // With an empty box, the search button only shows the enter-text toast.
        search.search.performClick();
        settle();
        assertEquals(search.getString(R.string.search_enter_text), ShadowToast.getTextOfLatestToast());

        // A matching query shows both a course title and a study-material title and keeps the
        // no-data layout hidden.
        search.searchText.setText("paper");
        search.search.performClick();
        settle();
        List<String> shown = texts(search.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("UGC NET Paper 1 (2026)"));
        assertTrue(shown.contains("Paper 1 Guide"));
        assertEquals(View.GONE, search.noDataLayout.getVisibility());

        // A query with no match swaps in the no-data layout, hides the course layout and clears
        // the earlier results.
        search.searchText.setText("zzz no such thing");
        search.search.performClick();
        settle();
        assertEquals(View.VISIBLE, search.noDataLayout.getVisibility());
        assertEquals(View.GONE, search.courseLayout.getVisibility());
        assertFalse(texts(search.getWindow().getDecorView(), new ArrayList<>()).contains("UGC NET Paper 1 (2026)"));
    }

    @Test
    public void aLinkFromTheMenuOpensItsCourseOrElseTheHome() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_open_link);
        // The answered link carries course_id 8, which decides the course the link screen opens.
        TestSupport.answer("https://guru.example/course?course_id=8");
        // peek leaves the intent queued, so TestSupport.next can still open it. The same intent is
        // reused below with another URI.
        Intent link = shadowOf(main).peekNextStartedActivity();
        com.tornevo.core.activity.DynamicLinksActivity opened = TestSupport.next(main, com.tornevo.core.activity.DynamicLinksActivity.class);
        // After starting the course screen with id 8 and the course's title from the server data,
        // the link screen finishes itself.
        assertTrue(opened.isFinishing());
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.tornevo.core.activity.CourseExploreActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("8", course.getStringExtra("course_id"));
        assertEquals("SSC CGL Quant Crash Course", course.getStringExtra("title"));

        // A URI without a course_id makes the link screen fall back to MainActivity.
        link.setData(android.net.Uri.parse("https://guru.example/news"));
        com.tornevo.core.activity.DynamicLinksActivity other = open(com.tornevo.core.activity.DynamicLinksActivity.class, link);
        assertEquals(com.tornevo.core.activity.MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
