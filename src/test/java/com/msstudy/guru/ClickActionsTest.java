/*
 * Robolectric tests that click through screens backed by a local test API server, started before
 * each test with USER_ID "1" and stopped after. The menu test opens MainActivity's entries in turn
 * and checks each new screen: the live class title follows a quiz written to the database, both
 * video players toggle full screen, the web player receives the media volume, and the channels
 * entry lists one channel. The settings test counts taps toward a remote config read, and the
 * counselling test checks that leaving a session page needs confirmation.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.tornevo.core.activity.CounsellingWebViewActivity;
import com.tornevo.core.activity.SettingActivity;
import com.tornevo.core.activity.AudioActivity;
import com.tornevo.core.activity.Exo2Activity;
import com.tornevo.core.activity.ExoActivity;
import com.tornevo.core.activity.LiveInteractiveActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.WebViewActivity;
import app.course.ui.TelegramChannelFragment;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The shared click handler's screens: the options menu's live class, players, page and channels, seven-tap unlock, counselling exit. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionsTest {
    /**
     * The server's base URL as returned by startServer; the counselling page's address is built on
     * it.
     */
    private String base;

    @Before
    public void start() throws Exception {
        base = TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stop() {
        // Stopping the server after each test lets the next test start its own.
        ApiServer.stop();
    }

    /** The screen an entry of MainActivity's options menu starts. */
    private static <T extends android.app.Activity> T fromMenu(MainActivity main, int item, Class<T> screen) {
        // Clicks the entry and checks that the started intent targets screen. It then builds
        // screen from that same intent so its extras arrive; setup() takes it through create,
        // start and resume.
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void optionsMenuOpensTheLiveClassPlayersPagesAndChannels() throws Exception {
        MainActivity main = TestSupport.open(MainActivity.class, null);
        LiveInteractiveActivity live = fromMenu(main, R.id.menu_live_class, LiveInteractiveActivity.class);
        assertEquals("", String.valueOf(live.toolbar.getTitle()));
        java.util.Map<String, String> quiz = java.util.Map.of("quiz_id", "q1", "question_id", "1", "question", "2 + 2 = ?");
        // Writing a quiz under livequiz/live changes the title to its question and sets the
        // repository's current id to q1.
        com.google.firebase.database.FirebaseDatabase.getInstance("https://quiz-app.example/").getReference().child("livequiz").child("live").setValue(quiz);
        assertEquals("2 + 2 = ?", live.toolbar.getTitle().toString());
        assertEquals("q1", live.quizRepository.getCurrentQuizId());
        // The back button is found as the toolbar's ImageButton child, and clicking it must finish
        // the screen.
        for (int i = 0; i < live.toolbar.getChildCount(); i++) {
            if (live.toolbar.getChildAt(i) instanceof android.widget.ImageButton) live.toolbar.getChildAt(i).performClick(); // the back button
        }
        assertTrue(live.isFinishing());

        ExoActivity exo = fromMenu(main, R.id.menu_exo, ExoActivity.class);
        // One click on ExoActivity's button enters full screen and asks for landscape.
        exo.fullScreenButton.performClick();
        assertTrue(exo.isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, exo.getRequestedOrientation());
        Exo2Activity exo2 = fromMenu(main, R.id.menu_exo2, Exo2Activity.class);
        exo2.fullScreenBtn.performClick();
        assertTrue(exo2.isFullScreen);
        // A second click on Exo2Activity's button leaves full screen again, so the button toggles.
        exo2.fullScreenBtn.performClick();
        assertFalse(exo2.isFullScreen);
        // the web player's volume follows the volume keys
        WebViewActivity web = fromMenu(main, R.id.menu_web_view, WebViewActivity.class);
        ((android.media.AudioManager) web.getSystemService(android.content.Context.AUDIO_SERVICE)).setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 7, 0);
        // Media volume is set to 7 first. Releasing volume up makes the screen pass that level to
        // its page through a post to the main looper, hence the idle before reading the loaded
        // URL.
        web.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setVolume(7)", shadowOf(web.webView).getLastLoadedUrl());
        fromMenu(main, R.id.menu_audio, AudioActivity.class);

        // This entry swaps a fragment into the main container instead of starting a screen; settle
        // lets it load the server's one channel.
        shadowOf(main).clickMenuItem(R.id.menu_telegram_channels);
        TestSupport.settle();
        TelegramChannelFragment channels = (TelegramChannelFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(List.of("Guru channel"), TestSupport.texts(channels.recycler, new ArrayList<>()));
    }

    @Test
    public void sevenTapsTakeTheScreenshotFlagFromTheLocalRemoteConfig() throws Exception {
        SettingActivity settings = ProfileTest.settings();
        View target = settings.findViewById(R.id.setting_fragment_container);
        java.io.File config = java.io.File.createTempFile("remote", ".json");
        System.setProperty("remote.config", config.getPath() + ".missing"); // no config: the fetch fails
        try {
            // The counter starts at 1 and each tap adds one, so six taps reach 7.
            for (int i = 0; i < 6; i++) target.performClick();
            assertEquals(7, settings.screenshotTapCount);
            // The seventh tap starts the fetch and resets the count to 1. Idling then runs the
            // failure listener, whose toast shows while the flag stays false.
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, settings.screenshotTapCount);
            assertEquals("Fetch Failed", ShadowToast.getTextOfLatestToast());
            assertFalse(settings.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false));

            // With the file now present and the flag true, seven more taps count from 1 to 7 and
            // fetch again. The success listener then activates the values and stores the flag.
            java.nio.file.Files.writeString(config.toPath(), "{\"ACTIVATE_SCREENSHOT\": true}");
            System.setProperty("remote.config", config.getPath());
            for (int i = 0; i < 7; i++) target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(settings.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false));
            // Once the flag is set, a single tap only reports that it is already on.
            target.performClick();
            assertEquals("Screenshot Already Enabled", ShadowToast.getTextOfLatestToast());
        } finally {
            // Clearing the property in finally keeps later tests from reading this file.
            System.clearProperty("remote.config");
        }
    }

    @Test
    public void counsellingListsItsSessionsWhosePageAsksBeforeLeaving() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_counselling);
        // The menu click starts CounsellingActivity asynchronously, so the test idles until a
        // start is pending.
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        com.tornevo.core.activity.CounsellingActivity sessions = TestSupport.next(main, com.tornevo.core.activity.CounsellingActivity.class);
        assertEquals(List.of("Choosing your exam", "Planning your preparation"), sessions.adapter.titles);
        ((androidx.recyclerview.widget.RecyclerView) sessions.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        CounsellingWebViewActivity page = TestSupport.next(sessions, CounsellingWebViewActivity.class);
        assertEquals(base + "files/counselling-2.html", shadowOf(page.page).getLastLoadedUrl());
        // Back shows a confirmation instead of finishing. Its positive button runs
        // ExitConfirmListener, which finishes the page.
        page.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(page.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
