/*
 * Exercises the download screens against the local server. The tests cover a PDF row's open,
 * delete and expiry path, a video held on mobile data by the Wi-Fi-only switch and then run when
 * Wi-Fi arrives, and a live row that opens the YouTube player and shares its link. Each test
 * begins from the main activity built in setup. A listener on the shared download manager records
 * whether any queued download waited for a network. Downloads post to the paused main looper from
 * other threads, so tests wait with until rather than a single idle. pending seeds a download
 * record in preferences for a screen to pick up.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tornevo.core.Appx;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.course.ui.DownloadVideoFragment;
import app.course.ui.LiveFragment;
import app.course.ui.LogTags;
import app.download.DataRequest;
import app.download.DownloadListenerAdapter;
import app.util.AppUtils;
import server.ApiServer;

/** Downloaded PDF rows, the Wi-Fi-only switch and the YouTube player's share, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OfflineFilesTest {
    /**
     * Replaced whenever a test opens a new MainActivity; pending and show always use the current
     * instance.
     */
    private MainActivity main;
    /**
     * Base URL returned by TestSupport.startServer; file links are built by appending "files/"
     * plus the file name to it.
     */
    private String base;
    /**
     * OR-assigned, so one queue event with waitingOnNetwork true keeps it true. JUnit creates a
     * new test instance per method, so it starts false in each test.
     */
    private boolean waitedForWifi;

    @Before
    public void start() throws Exception {
        base = TestSupport.startServer(null, "USER_ID", "1");
        // Only onQueued is overridden; the adapter supplies the other callbacks.
        Appx.downloadManager.addListener(new DownloadListenerAdapter() {
            @Override
            public void onQueued(DataRequest download, boolean waitingOnNetwork) {
                waitedForWifi |= waitingOnNetwork;
            }
        });
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @After
    public void stop() {
        ApiServer.stop();
    }

    /** Runs the main looper until done holds (20 s at most), waiting for the downloads' posts rather than sleeping. */
    private static void until(BooleanSupplier done) {
        // The cast holds only in paused looper mode; idleFor and poll below belong to
        // ShadowPausedLooper.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // idleFor advances the fake clock by 20 ms and runs the tasks that come due. poll then
            // blocks up to 200 ms of real time for a message posted from another thread. The 20 s
            // deadline is wall-clock time; on timeout the method returns quietly and the caller's
            // next assertion reports the failure.
            looper.idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
            looper.poll(200);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Null while the row at that position is not laid out, which lets until conditions poll
        // without throwing.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Passes null through when the row is missing, so a condition such as "Done".equals(...)
        // stays false instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Stores one download record as JSON under key and returns its savedPath, so the test can
     * check the file. For example, pending(key, "notes-1.pdf", "1") stores the name "Unit 1
     * notes-1.pdf", the link base + "files/notes-1.pdf" and the path
     * filesDir/downloads/notes-1.pdf.
     */
    private String pending(String key, String file, String expiration) {
        JsonObject m = new JsonObject();
        m.addProperty("id", file);
        m.addProperty("name", "Unit 1 " + file);
        m.addProperty("downloadLink", base + "files/" + file);
        m.addProperty("savedPath", new File(main.getFilesDir(), "downloads/" + file).getPath());
        m.addProperty("encryption", "0");
        m.addProperty("expiration", expiration);
        AppUtils.getDefaultPrefs(main).edit().putString(key, m.toString()).commit();
        return m.get("savedPath").getAsString();
    }

    private <T extends Fragment> T show(T f) {
        // executePendingTransactions runs the replace now, so the fragment's view exists when show
        // returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, f).addToBackStack(null).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        return f;
    }

    /** The PDF downloads, as a purchase's download button (the study material's, here the server's notes-1.pdf) opens them. */
    private LogTags pdfDownloads() throws InterruptedException {
        // Points every purchase whose itemtypeid is 2 at the server's notes-1.pdf, so the download
        // button fetches a real file.
        for (JsonObject p : ApiServer.store().find("purchases", java.util.Map.of("itemtypeid", "2"))) p.addProperty("downloadLink", base + "files/notes-1.pdf");
        app.course.ui.CoursesFragment purchases = PurchasesTest.courses();
        PurchasesTest.row(purchases, 3).findViewById(R.id.download_button).performClick();
        // The click only records the started intent; TestSupport.open builds the next MainActivity
        // from that intent.
        main = TestSupport.open(MainActivity.class, shadowOf(purchases.requireActivity()).getNextStartedActivity());
        return (LogTags) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void pdfRowOpensDeletesAndGoesWhenExpired() throws Exception {
        LogTags screen = pdfDownloads();
        String saved = new File(main.getFilesDir(), "downloads/notes-1.pdf").getPath();
        RecyclerView list = screen.binding.recyclerView;
        // "Done" in the status field marks the finished download; before that, the action text is
        // not checked.
        until(() -> "Done".equals(text(list, 0, R.id.status)));
        assertEquals(main.getString(R.string.view_pdf), text(list, 0, R.id.action_text));

        row(list, 0).findViewById(R.id.action_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", open.getType());
        // The viewer intent points at a copy in the cache dir named by the URI's last segment.
        // Matching its bytes to the server's source file shows the copy is complete.
        File shown = new File(main.getCacheDir(), open.getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/notes-1.pdf").toPath()), Files.readAllBytes(shown.toPath()));

        row(list, 0).findViewById(R.id.remove).performClick();
        // Removal finishes asynchronously, so the test waits for the adapter to empty before
        // checking the file and the empty-state layout.
        until(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(new File(saved).exists());
        assertEquals(View.VISIBLE, screen.binding.noItemLayout.getVisibility());

        // expiration is epoch ms: one long past drops the finished PDF a second after its row shows
        saved = pending("LATEST_PDF_DOWNLOAD_MODEL", "notes-1.pdf", "1");
        // The "downloads" extra of "pdf" makes the new MainActivity show the PDF list, which then
        // picks up the seeded record.
        main = TestSupport.open(MainActivity.class, new Intent(main, MainActivity.class).putExtra("downloads", "pdf"));
        LogTags again = (LogTags) main.getSupportFragmentManager().findFragmentById(R.id.container);
        until(() -> "Done".equals(text(again.binding.recyclerView, 0, R.id.status)));
        assertTrue(new File(saved).exists());
        // Advancing the fake clock by one second lets the expiry removal run; until alone might
        // not advance that far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(new File(saved).exists());
        assertTrue(again.viewModel.getDownloadList(LogTags.LIST).isEmpty());
    }

    @Test
    public void wifiOnlySwitchHoldsTheDownloadOnMobileDataAndRunsItOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
        // Mobile data is made the active network before the video screen is built, so the download
        // decision sees mobile.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        main = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class).putExtra("downloads", "video")).setup().visible().get();
        DownloadVideoFragment screen = (DownloadVideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        screen.binding.networkSwitch.performClick();
        // This record has the expiration "0", not the past "1" used in the PDF test.
        String saved = pending("LATEST_VIDEO_DOWNLOAD_MODEL", "lesson-1.wav", "0");
        screen.startDownload();
        RecyclerView list = screen.binding.recyclerView;
        // Waits only until the row exists, because the expected status here is the queued one, not
        // "Done".
        until(() -> text(list, 0, R.id.status) != null);
        assertTrue(waitedForWifi);
        assertEquals("Waiting in Queue", text(list, 0, R.id.status));
        // File.length is 0 for a missing file as well as an empty one, so this passes whenever no
        // bytes were written.
        assertEquals(0, new File(saved).length());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Changing the shadow's network sends no broadcast; this broadcast is what tells the
        // download side that Wi-Fi is up.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> "Done".equals(text(list, 0, R.id.status)));
        // until returns quietly on timeout, so this assertion is what fails if the download never
        // finishes.
        assertEquals("Done", text(list, 0, R.id.status));
    }

    @Test
    public void examSpecialPlaysInTheYoutubePlayerAndSharesItsLink() {
        LiveFragment live = show(new LiveFragment());
        until(() -> row(live.binding.recyclerView, 0) != null);
        row(live.binding.recyclerView, 0).findViewById(R.id.primaryButton).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Built from the exact intent the row's click started, so the player receives that row's
        // extras.
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // In this setup the player container's fragment view is a TextView, whose text shows the
        // video address and its state.
        TextView video = (TextView) player.getSupportFragmentManager().findFragmentById(R.id.youtube_player_container).getView();
        assertEquals("youtube.com/watch?v=vid001  (playing)", video.getText().toString());

        player.findViewById(R.id.share_video).performClick();
        // Sharing starts a chooser, and the real share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text itself is the assertion message, so a failure prints what was actually shared.
        assertTrue(text, text.contains("\"Exam special 1\"") && text.contains("https://www.youtube.com/watch?v=vid001\n"));
    }
}
