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
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevo.core.activity.CounsellingWebViewActivity;
import com.tornevo.core.activity.SettingActivity;
import com.tornevo.core.activity.SimpleExoPlayerActivity;
import com.tornevo.core.model.SimpleExoPlayerBundle;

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

/** The shared click handler's screens: player full screen, seven-tap unlock, counselling exit. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionsTest {
    private String base;

    @Before
    public void start() throws Exception {
        base = TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stop() {
        ApiServer.stop();
    }

    @Test
    public void playerPlaysTheGivenUrlAndTogglesFullScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleExoPlayerActivity.class)
                .putExtra("model", new SimpleExoPlayerBundle("Lesson 1", base + "files/lesson-1.wav"));
        SimpleExoPlayerActivity player = Robolectric.buildActivity(SimpleExoPlayerActivity.class, intent).setup().get();
        assertEquals(base + "files/lesson-1.wav", player.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("Lesson 1", ((TextView) player.binding.titleView).getText().toString());

        player.fullScreenButton.performClick();
        assertTrue(player.isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.binding.playerView.getLayoutParams().height);
        player.fullScreenButton.performClick();
        assertFalse(player.isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    @Test
    public void sevenTapsTakeTheScreenshotFlagFromTheLocalRemoteConfig() throws Exception {
        SettingActivity settings = ProfileTest.settings();
        View target = settings.findViewById(R.id.setting_fragment_container);
        java.io.File config = java.io.File.createTempFile("remote", ".json");
        System.setProperty("remote.config", config.getPath() + ".missing"); // no config: the fetch fails
        try {
            for (int i = 0; i < 6; i++) target.performClick();
            assertEquals(7, settings.screenshotTapCount);
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, settings.screenshotTapCount);
            assertEquals("Fetch Failed", ShadowToast.getTextOfLatestToast());
            assertFalse(settings.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false));

            java.nio.file.Files.writeString(config.toPath(), "{\"ACTIVATE_SCREENSHOT\": true}");
            System.setProperty("remote.config", config.getPath());
            for (int i = 0; i < 7; i++) target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(settings.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false));
            target.performClick();
            assertEquals("Screenshot Already Enabled", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("remote.config");
        }
    }

    @Test
    public void leavingTheHomesCounsellingPageAsksFirst() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_counselling);
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        CounsellingWebViewActivity page = TestSupport.next(main, CounsellingWebViewActivity.class);
        page.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(page.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
