/*
 * Robolectric tests of two MainActivity paths against the local stub server, which is started with
 * USER_ID "1" before each test and stopped after it. In the first, the daily-quiz menu item starts
 * DailyQuizActivity. The second concerns the home view model, which watches the user's userLogins
 * entry in the Firebase database. That test reads the database's private listeners map through
 * reflection and writes a new login value to trigger a sign-out toast. It then destroys the
 * activity and checks that the listener was removed.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import com.tornevo.core.activity.DailyQuizActivity;
import com.tornevo.core.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;


import app.callbacks.HomeViewModel;
import app.course.ui.HomeFragment;
import server.ApiServer;

/** The daily-quiz home tile and the home's single-login watch teardown. */
@RunWith(RobolectricTestRunner.class)
public class QuizFeedExtraTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void dailyQuizOpensFromTheLauncherMenu() throws Exception {
        MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_daily_quiz);
        assertEquals(DailyQuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherDeviceSigningInEndsTheSessionAndLeavingTheHomeStopsWatching() throws Exception {
        // setup() brings the activity to resumed, so the HomeFragment and its view model exist.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeViewModel vm = ((HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container)).homeViewModel;
        // The listeners map is private, so it is reached through reflection; getInstance with this
        // URL is expected to return the instance the view model registered on.
        java.lang.reflect.Field field = com.google.firebase.database.FirebaseDatabase.class.getDeclaredField("listeners");
        field.setAccessible(true);
        java.util.Map<String, List<?>> listeners = (java.util.Map<String, List<?>>) field.get(com.google.firebase.database.FirebaseDatabase.getInstance("https://appdatabase.example/"));
        assertTrue(listeners.get("userLogins/1").contains(vm.userLoginListener));
        // Writing a value under user 1 acts like another device signing in.
        vm.userLoginsRef.child("1").setValue("another-device");
        assertEquals(controller.get().getString(R.string.session_timeout), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Pause, stop and destroy should make the view model remove its listener, so it no longer
        // appears under userLogins/1.
        controller.pause().stop().destroy();
        assertFalse(listeners.get("userLogins/1").contains(vm.userLoginListener));
    }
}
