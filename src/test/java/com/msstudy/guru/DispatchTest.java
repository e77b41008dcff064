package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import app.course.ui.DispatchRunnable;
import app.lifecycle.StoppableListener;
import app.lifecycle.TaskOnStopCallback;
import web.VolumeWebView;

/** The merged dispatchers in the build: the deferred UI runnables and the stop of activity-bound task listeners. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Test
    public void volumeRunnableSetsTheWebPlayersVolume() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VolumeWebView player = new VolumeWebView(activity);
        new DispatchRunnable(player, 40).run();
        assertEquals("javascript:setVolume(40)", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void stoppingTheActivityStopsItsTaskListenersOnce() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AtomicInteger stops = new AtomicInteger();
        StoppableListener<Void> listener = stops::incrementAndGet;
        TaskOnStopCallback callback = TaskOnStopCallback.getInstance(controller.get());
        callback.addCallback(listener);
        assertTrue(callback == TaskOnStopCallback.getInstance(controller.get()));
        controller.pause().stop();
        assertEquals(1, stops.get());
        controller.restart().start().resume().pause().stop();
        assertEquals(1, stops.get());
    }
}
