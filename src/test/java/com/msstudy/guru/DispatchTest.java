/*
 * Robolectric tests for three click and lifecycle paths: a category grid tile that opens
 * CourseActivity with a batch key, a test-series row that opens a Telegram link, and
 * TaskOnStopCallback delivering an activity's stop to its listeners. The first two host their
 * fragment through PurchasesTest.host and read the next started intent. The Telegram test is the
 * one that starts a server, through a new PurchasesTest, and stopServer runs after every test.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.CourseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import app.course.ui.CategoryFragment;
import app.course.ui.TelegramTestSeriesFragment;
import app.lifecycle.StoppableListener;
import app.lifecycle.TaskOnStopCallback;
import server.ApiServer;

/** The merged dispatchers in the build: the grid shortcut, the Telegram link and the stop of activity-bound task listeners. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @After
    public void stopServer() {
        // Runs after every test, including the two that start no server.
        ApiServer.stop();
    }

    @Test
    public void gridShortcutOpensItsCourses() throws Exception {
        // Row 4 of the "Fitness" grid is expected to carry "Yoga" as its liveBatchKey extra.
        CategoryFragment f = new CategoryFragment("Fitness");
        AppCompatActivity a = PurchasesTest.host(f);
        ((RecyclerView) f.getView()).findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Yoga", open.getStringExtra("liveBatchKey"));
    }

    @Test
    public void testSeriesTelegramLinkOpensInTelegram() throws Exception {
        new PurchasesTest().startServer();
        // Registering a package named org.telegram.messenger makes Telegram look installed to the
        // package manager, so the row's tap takes the Telegram path.
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        TelegramTestSeriesFragment f = new TelegramTestSeriesFragment();
        AppCompatActivity a = PurchasesTest.host(f);
        TestSupport.settle();
        f.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent's data must be the series' Telegram URL, compared as a string.
        assertEquals("https://t.me/guru_testseries", shadowOf(a).getNextStartedActivity().getData().toString());
    }

    @Test
    public void stoppingTheActivityStopsItsTaskListenersOnce() {
        // setup() runs create, start and resume, so the activity is resumed before the listener is
        // added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AtomicInteger stops = new AtomicInteger();
        // Each stop delivered to the listener adds one to the counter.
        StoppableListener<Void> listener = stops::incrementAndGet;
        TaskOnStopCallback callback = TaskOnStopCallback.getInstance(controller.get());
        callback.addCallback(listener);
        // Calling getInstance twice for the same activity returns the same object, so listeners
        // added to one reference are the ones that activity's stop reaches.
        assertTrue(callback == TaskOnStopCallback.getInstance(controller.get()));
        // The first stop delivers to the listener once: stops goes from 0 to 1.
        controller.pause().stop();
        assertEquals(1, stops.get());
        // A second full cycle ending in stop leaves the count at 1. The listener therefore does
        // not get the second stop.
        controller.restart().start().resume().pause().stop();
        assertEquals(1, stops.get());
    }
}
