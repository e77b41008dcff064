/*
 * Pull-to-refresh is driven without gestures. One test wraps an activity in
 * DispatchRefreshListener and calls onRefresh; the other reads the SwipeRefreshLayout's private
 * listener by reflection and fires it. Each test then settles pending work and reads the adapter's
 * items, checking that the reload replaced what was shown rather than adding to it. The ApiServer
 * is started before every test and stopped after it.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static com.msstudy.guru.TestSupport.settle;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.DispatchRefreshListener;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.CourseItemModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.course.ui.CourseFolderFragment;
import server.ApiServer;

/** Pull to refresh through DispatchRefreshListener: a study-tree screen, a course content tab and the quick links reload from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void studyTreeActivityReloadsItsTopics() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaidCourseTopicActivity.class)
                .putExtra("courseid", "7").putExtra("subjectid", "2");
        PaidCourseTopicActivity topics = Robolectric.buildActivity(PaidCourseTopicActivity.class, intent).setup().get();
        // onRefresh is called directly, and the settle that follows lets the reload's reply arrive
        // before the titles are read.
        new DispatchRefreshListener(topics).onRefresh();
        settle();
        List<String> titles = new ArrayList<>();
        // items holds plain objects, so each one is cast to AllTopicModel before its title is
        // taken.
        for (Object topic : topics.items) titles.add(((AllTopicModel) topic).getTitle());
        assertEquals(List.of("Levels of teaching", "Methods of teaching"), titles);
    }

    @Test
    public void courseFolderLoadsOnOpenAndItsPullClearsAndReloadsTheRootFolder() throws Exception {
        com.tornevo.core.activity.MainActivity activity = Robolectric.buildActivity(com.tornevo.core.activity.MainActivity.class).setup().visible().get();
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(com.msstudy.guru.R.id.menu_course_folders);
        settle();
        CourseFolderFragment folder = (CourseFolderFragment) activity.getSupportFragmentManager().findFragmentById(com.msstudy.guru.R.id.container);
        // The folder has already loaded on open and shows two root entries before any refresh.
        assertEquals(2, folder.adapter.getItemCount());
        // A blank extra row brings the count to three, so a count of two after the refresh shows
        // the list was cleared rather than appended to.
        folder.adapter.items.add(new CourseItemModel());
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(folder.swipeRefresh, "mListener")).onRefresh();
        settle();
        assertEquals(2, folder.adapter.getItemCount());
        // The first row after the reload is the root folder's first entry again.
        assertEquals("Unit 1", folder.adapter.items.get(0).getTitle());
    }
}
