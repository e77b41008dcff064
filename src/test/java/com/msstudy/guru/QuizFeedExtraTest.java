package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;



import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.activity.DailyQuizActivity;
import com.tornevo.core.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.callbacks.HomeViewModel;
import app.course.ui.HomeFragment;
import app.ui.adapters.HomeGridAdapter;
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
}
