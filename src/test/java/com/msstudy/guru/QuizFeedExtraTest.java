package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.activity.DailyQuizActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;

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
import app.course.ui.TestSolutionFragment;
import server.ApiServer;

/** The daily-quiz home tile, the home's single-login watch teardown, and test-solution navigation. */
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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeViewModel vm = ((HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container)).contentViewModel;
        java.lang.reflect.Field field = com.google.firebase.database.FirebaseDatabase.class.getDeclaredField("listeners");
        field.setAccessible(true);
        java.util.Map<String, List<?>> listeners = (java.util.Map<String, List<?>>) field.get(com.google.firebase.database.FirebaseDatabase.getInstance("https://appdatabase.example/"));
        assertTrue(listeners.get("userLogins/1").contains(vm.userLoginListener));
        vm.userLoginsRef.child("1").setValue("another-device");
        assertEquals(controller.get().getString(R.string.session_timeout), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        assertFalse(listeners.get("userLogins/1").contains(vm.userLoginListener));
    }

    @Test
    public void testSolutionGoesNextPreviousAndFullScreen() {
        List<TestQuestionModel> questions = new Gson().fromJson("[{\"question_id\":\"1\",\"question\":\"One?\",\"options\":[]},"
                + "{\"question_id\":\"2\",\"question\":\"Two?\",\"options\":[]}]", new TypeToken<List<TestQuestionModel>>() { }.getType());
        List<TestQuestionSolutionModel> solutions = new Gson().fromJson("[{\"id\":\"2\",\"solution\":\"Because two\",\"video\":\"http://127.0.0.1/v.mp4\"}]",
                new TypeToken<List<TestQuestionSolutionModel>>() { }.getType());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestSolutionFragment fragment = new TestSolutionFragment(questions, solutions);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.nextButton.performClick();
        assertEquals("Two?", fragment.questionText.getText().toString());
        assertEquals("Because two", ((TextView) fragment.solutionText).getText().toString());
        fragment.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        fragment.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("One?", fragment.questionText.getText().toString());
        assertEquals(0, fragment.currentIndex);
    }
}
