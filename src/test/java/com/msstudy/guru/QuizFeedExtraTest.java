package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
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
import app.ui.adapters.HomeGridAdapter;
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
    public void dailyQuizTileOpensTheDailyQuiz() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ((HomeGridAdapter) home.recyclerGrid.getAdapter()).callback.onItemClick(home.recyclerGrid, "Daily Quiz", 0, 7);
        assertEquals(DailyQuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheHomeRemovesTheSingleLoginListener() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeViewModel vm = ((HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container)).contentViewModel;
        int[] calls = new int[1];
        vm.userLoginListener = vm.userLoginsRef.child("1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                calls[0]++;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        vm.userLoginsRef.child("1").setValue("device-a");
        assertEquals(2, calls[0]);
        controller.pause().stop().destroy();
        vm.userLoginsRef.child("1").setValue("device-b");
        assertEquals(2, calls[0]);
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
