package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tornevo.core.activity.EligibilityCalculatorResultActivity;
import com.tornevo.core.activity.TestSubjectiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.course.ui.TelegramTestSeriesFragment;

/** Test series against the stub server: Telegram links, subjective test download/upload/result, eligibility results, report. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void tearDown() {
        server.ApiServer.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void telegramLinksOfTheTestSeries() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelegramTestSeriesFragment fragment = new TelegramTestSeriesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.telegramAdapter != null);
        assertEquals(1, fragment.telegramAdapter.getItemCount());
        assertEquals("https://t.me/guru_testseries", fragment.telegramAdapter.items.get(0).getLink());
        assertEquals(View.GONE, fragment.binding.noDataLayout.getVisibility());
    }

    @Test
    public void subjectivePaperDownloadsAndAnswerSheetUploadUpdatesTheAttempt() throws Exception {
        Intent intent = new Intent(context, TestSubjectiveActivity.class)
                .putExtra("subjective", "{\"id\":\"31\",\"title\":\"Paper 1 Descriptive Test 1\",\"question_pdf\":\"http://127.0.0.1:8089/files/paper1_questions.pdf\"}");
        TestSubjectiveActivity activity = Robolectric.buildActivity(TestSubjectiveActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());

        File sheet = new File(context.getFilesDir(), "answers.pdf");
        try (FileOutputStream out = new FileOutputStream(sheet)) {
            out.write("my answers".getBytes());
        }
        activity.uploadAnswerSheet(sheet);
        waitFor(() -> activity.statusText.getText().length() > 0);
        List<com.google.gson.JsonObject> attempts = server.ApiServer.store().find("test_attempts", Map.of("user_id", "1", "test_id", "31"));
        assertEquals(1, attempts.size());
        String key = attempts.get(0).get("answer_sheet").getAsString();
        assertTrue(((com.amplifyframework.storage.s3.AWSS3StoragePlugin) com.amplifyframework.core.Amplify.Storage.getPlugin("awsS3StoragePlugin")).fileForKey(key).exists());
        assertEquals(activity.getString(R.string.subjective_status, "submitted", "-"), activity.statusText.getText().toString());
    }

    @Test
    public void eligibilityFromTheMenuShowsCoursesAndTestSeriesOrTheServerError() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_eligibility);
        TestSupport.answer("UGC NET");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("UGC NET", intent.getStringExtra("eligibility"));
        EligibilityCalculatorResultActivity activity = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> activity.eligibilityListRecycler.getAdapter() != null);
        assertTrue(activity.eligibilityList.stream().anyMatch(e -> e.getType() == 1 && e.getTitle().equals("UGC NET Paper 1 (2026)")));
        assertTrue(activity.eligibilityList.stream().anyMatch(e -> e.getType() == 2 && e.getTitle().equals("UGC NET Paper 1 Mock Test Series")));

        server.ApiServer.stop();
        EligibilityCalculatorResultActivity failed = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> failed.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_result_found), ((TextView) failed.noDataLayout.findViewById(R.id.no_data_text)).getText().toString());
    }

    @Test
    public void reportFromTheMenuIsStoredAndConfirmed() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_report);
        TestSupport.answer("Video does not play");
        waitFor(() -> context.getString(R.string.report_submitted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.ApiServer.store().find("reports", Map.of("message", "Video does not play")).size());
    }
}
