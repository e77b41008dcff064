/*
 * Robolectric tests for video downloads and playback against an ApiServer whose base URL is kept
 * in base. downloadRecord taps a record in PaidCourseRecordActivity, launches the MainActivity
 * that the tap starts and returns its DownloadVideoFragment. settle advances both the Robolectric
 * clock and real time, so downloads can finish. The tests check that the file on disk is the
 * served file plus 16 bytes, that the player gets a copy with the served bytes, that a repeat
 * request shows a toast, and that removal deletes the file. Another test checks that removing
 * through a row rebound to an unknown download keeps the stored file, and a third checks that
 * playback resumes after stop and restart.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.SimpleExoPlayerBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.SimpleExoPlayerActivity;
import android.content.pm.ActivityInfo;
import static org.junit.Assert.assertTrue;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.course.ui.DownloadVideoFragment;
import server.ApiServer;

/** Downloads of videos and PDFs from the stub server: progress, offline lists, encryption, open, remove. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * downloadRecord reassigns this to the activity the record's tap started.
     */
    private MainActivity main;
    /**
     * The server's base URL, used to build a link that is absent from the download list.
     */
    private String base;

    @Before
    public void start() throws Exception {
        base = TestSupport.startServer(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @After
    public void stop() {
        ApiServer.stop();
    }

    /** Lets the downloads (and the screen's clock) run until the list's first row reads "Done" (or 10 s pass). */
    private static void settle(RecyclerView list) throws InterruptedException {
        // Up to 500 rounds of 20 ms (about 10 s). Each round advances the looper clock and also
        // sleeps, because the download work advances in real time. The exit check only applies
        // from round 61 on (i > 60). So settle(null) always waits 62 rounds, about 1.2 s, and
        // settle(list) returns on the first round from there on where row 0 reads "Done".
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            if (i > 60 && (list == null || "Done".equals(status(list, 0)))) return;
        }
    }

    private static String status(RecyclerView list, int row) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
        // Returns null while the row is not laid out. settle then keeps waiting.
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.status)).getText().toString();
    }

    /** A record's row in its concept's records (the screen a concept's row opens): its download opens the video downloads. */
    private DownloadVideoFragment downloadRecord() throws InterruptedException {
        PaidCourseRecordActivity records = TestSupport.open(PaidCourseRecordActivity.class, new Intent(main, PaidCourseRecordActivity.class)
                .putExtra("courseid", "7").putExtra("subjectid", "1").putExtra("topicid", "11").putExtra("conceptid", "111").putExtra("isPurchased", "1"));
        records.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The record's tap starts a MainActivity intent. Building it replaces main, and that new
        // activity hosts the download screen.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(records).getNextStartedActivity()).setup().visible().get();
        settle(null);
        return (DownloadVideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void videoDownloadsWithProgressIsEncryptedPlaysAndIsRemoved() throws Exception {
        String saved = new File(main.getFilesDir(), "downloads/lesson-1.wav").getPath();
        DownloadVideoFragment screen = downloadRecord();
        RecyclerView list = screen.binding.recyclerView;
        settle(list);
        assertEquals("Done", status(list, 0));
        assertEquals("100%", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress)).getText().toString());

        byte[] served = Files.readAllBytes(new File("stubs/server/files/lesson-1.wav").toPath());
        byte[] kept = Files.readAllBytes(new File(saved).toPath());
        assertEquals(served.length + 16, kept.length); // IV + ciphertext
        // The kept offset is the served offset plus 16, the length difference checked above, so
        // the same stretch of payload is compared. Differing text shows the stored bytes are not
        // the served bytes.
        assertNotEquals(new String(served, 44, 100), new String(kept, 60, 100));
        // The saved entry is marked with encryption "1". A link that was never downloaded gets
        // null from getNewDownload.
        assertEquals("1", screen.downloadViewModel.getDownloadList("VIDEO_DOWNLOAD_LIST").get(0).getEncryption());
        assertNull(screen.getNewDownload(base + "files/other.wav"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_button).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        SimpleExoPlayerActivity player = Robolectric.buildActivity(SimpleExoPlayerActivity.class, play).setup().get();
        SimpleExoPlayerBundle bundle = (SimpleExoPlayerBundle) play.getSerializableExtra("model");
        assertEquals("What fundamental research is", bundle.getTitle());
        assertEquals(bundle.getUrl(), player.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The file the player is given holds exactly the served bytes, so playback gets a
        // decrypted copy while the download stays encrypted.
        assertArrayEquals(served, Files.readAllBytes(new File(Uri.parse(bundle.getUrl()).getPath()).toPath()));
        // Full screen switches to landscape, and a second tap returns to portrait.
        player.fullScreenButton.performClick();
        assertTrue(player.isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.fullScreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // Asking for the same record again adds nothing and shows already_in_downloads. The
        // existing entry is then removed through its row.
        DownloadVideoFragment again = downloadRecord();
        assertEquals(main.getString(R.string.already_in_downloads), ShadowToast.getTextOfLatestToast());
        list = again.binding.recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick();
        settle(null);
        // Removal deletes the file, empties the list and shows the no-item layout.
        assertFalse(new File(saved).exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.binding.noItemLayout.getVisibility());
    }

    @Test
    public void aRowWithNoStoredDownloadRemovesNoOther() throws Exception {
        String saved = new File(main.getFilesDir(), "downloads/lesson-1.wav").getPath();
        DownloadVideoFragment screen = downloadRecord();
        RecyclerView list = screen.binding.recyclerView;
        settle(list);
        // a row shown for the stored download, then recycled for a download whose link has no stored entry
        com.tornevo.core.adapter.NewDownloadVideoAdapter.ViewHolder row = screen.adapter.createViewHolder(list, 0);
        screen.adapter.bindViewHolder(row, 0);
        com.tornevo.core.adapter.NewDownloadVideoAdapter.DownloadEntry other = new com.tornevo.core.adapter.NewDownloadVideoAdapter.DownloadEntry();
        other.id = 99;
        other.request = new app.download.DataRequest();
        // The request's url is set through ReflectionHelpers, and it points at a link with no
        // stored download.
        org.robolectric.util.ReflectionHelpers.setField(other.request, "url", base + "files/other.wav");
        screen.adapter.items.add(other);
        screen.adapter.bindViewHolder(row, 1);
        row.remove.performClick();
        settle(null);
        // The stored file survives, so the rebound row's remove acted only on its own entry.
        assertTrue(new File(saved).exists());
    }

    @Test
    public void theVideoPlaysOnWhenTheUserComesBack() throws Exception {
        Intent play = new Intent(main, SimpleExoPlayerActivity.class)
                .putExtra("model", new SimpleExoPlayerBundle("Lesson", Uri.fromFile(new File("stubs/server/files/lesson-1.wav")).toString()));
        org.robolectric.android.controller.ActivityController<SimpleExoPlayerActivity> screen = Robolectric.buildActivity(SimpleExoPlayerActivity.class, play).setup();
        screen.pause().stop(); // home pressed
        screen.restart().start().resume(); // back to the video
        SimpleExoPlayerActivity player = screen.get();
        assertTrue(player.player != null && player.player.getPlayWhenReady());
        assertEquals(player.player, ((com.google.android.exoplayer2.ui.PlayerView) player.binding.playerView).getPlayer());
    }
}
