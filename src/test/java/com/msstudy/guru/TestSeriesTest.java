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

    private static List<String> rows(app.course.ui.TestSeriesListFragment<?> f) {
        List<String> out = new java.util.ArrayList<>();
        for (Object item : f.recyclerAdapter.items) out.add(String.valueOf(item));
        return out;
    }

    /** Taps row i of the list shown in the activity's content and returns the list it opens. */
    private static app.course.ui.TestSeriesListFragment<?> tap(FragmentActivity a, int i) throws Exception {
        app.course.ui.TestSeriesListFragment<?> f = (app.course.ui.TestSeriesListFragment<?>) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        androidx.recyclerview.widget.RecyclerView list = f.getView().findViewById(R.id.recycler);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        TestSupport.settle();
        return (app.course.ui.TestSeriesListFragment<?>) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void aSeriesOpensItsFoldersTestsResultsAndQuestions() throws Exception {
        com.tornevo.core.activity.TestSeriesActivity a = TestSupport.open(com.tornevo.core.activity.TestSeriesActivity.class,
                new Intent(context, com.tornevo.core.activity.TestSeriesActivity.class));
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.test_series_tabs_viewPager);
        com.tornevo.core.fragment.LiveTestSeriesFragment live = (com.tornevo.core.fragment.LiveTestSeriesFragment)
                ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        live.testSeriesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        app.course.ui.TestSeriesListFragment<?> series = (app.course.ui.TestSeriesListFragment<?>) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(series instanceof app.course.ui.ExamListFragment);
        assertEquals(List.of("Mock tests", "Descriptive tests", "My results"), rows(series));
        app.course.ui.TestSeriesListFragment<?> results = tap(a, 2);
        assertEquals(List.of("Mock Test 1: 2 of 3"), rows(results));
        app.course.ui.TestSeriesListFragment<?> test = tap(a, 0);
        assertEquals(511, ((app.course.ui.ResultListFragment) test).testId);
        assertEquals(List.of("Questions and solutions", "Attempts"), rows(test));
        assertTrue(tap(a, 0) instanceof app.course.ui.QuestionListFragment);
        assertEquals(List.of("1. Who wrote the Arthashastra?"), rows((app.course.ui.TestSeriesListFragment<?>) a.getSupportFragmentManager().findFragmentById(android.R.id.content)));
        a.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.settle();
        assertEquals(List.of("Attempt 1: 2 correct, 1 incorrect"), rows(tap(a, 1)));
        for (int i = 0; i < 3; i++) a.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.settle();
        assertEquals(List.of("Paper 1 Descriptive Test 1", "Descriptive Test 1 questions"), rows(tap(a, 1)));
        tap(a, 0);
        Intent subjective = shadowOf(a).getNextStartedActivity();
        assertEquals(TestSubjectiveActivity.class.getName(), subjective.getComponent().getClassName());
        assertTrue(subjective.getStringExtra("subjective").contains("paper1_questions.pdf"));
        app.course.ui.TestSeriesListFragment<?> questions = tap(a, 1);
        assertTrue(questions instanceof app.course.ui.SubjectiveQuestionFragment);
        assertEquals(List.of("1. Explain the levels of teaching."), rows(questions));
        for (int i = 0; i < 2; i++) a.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.settle();
        app.course.ui.TestSeriesListFragment<?> mocks = tap(a, 0);
        assertEquals(List.of("Mock Test 1"), rows(mocks));
        // pull to refresh shows what the server has now
        com.google.gson.JsonObject added = new com.google.gson.JsonObject();
        for (String[] kv : new String[][]{{"id", "512"}, {"type", "test_series"}, {"course_id", "1"}, {"parent_id", "501"}, {"kind", "test"}, {"title", "Mock Test 2"}}) added.addProperty(kv[0], kv[1]);
        server.ApiServer.store().add("course_items", added);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(mocks.refreshLayout, "mListener")).onRefresh();
        TestSupport.settle();
        assertEquals(List.of("Mock Test 1", "Mock Test 2"), rows(mocks));
        ((androidx.recyclerview.widget.RecyclerView) mocks.getView().findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(com.tornevo.core.activity.TestSectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("511", started.getStringExtra("test_id"));
        com.tornevo.core.activity.TestSectionActivity section = TestSupport.open(com.tornevo.core.activity.TestSectionActivity.class, started);
        assertEquals(List.of("Section A: Teaching Aptitude", "Section B: Research Aptitude", a.getString(R.string.start)),
                TestSupport.texts(section.sectionList.getRootView().findViewById(R.id.section_refresh), new java.util.ArrayList<>()));
        section.findViewById(R.id.start_button).performClick();
        assertEquals(com.tornevo.core.activity.TestActivity.class.getName(), shadowOf(section).getNextStartedActivity().getComponent().getClassName());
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
        activity.findViewById(R.id.upload_answer_sheet).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        android.net.Uri picked = android.net.Uri.parse("content://files/answers.pdf");
        shadowOf(context.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(sheet));
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> activity.statusText.getText().length() > 0);
        List<com.google.gson.JsonObject> attempts = server.ApiServer.store().find("test_attempts", Map.of("user_id", "1", "test_id", "31"));
        assertEquals(1, attempts.size());
        String key = attempts.get(0).get("answer_sheet").getAsString();
        assertTrue(((com.amplifyframework.storage.s3.AWSS3StoragePlugin) com.amplifyframework.core.Amplify.Storage.getPlugin("awsS3StoragePlugin")).fileForKey(key).exists());
        assertEquals(activity.getString(R.string.subjective_status, "submitted", "-"), activity.statusText.getText().toString());
    }

    @Test
    public void eligibilityResultsShowCoursesAndTestSeries() throws Exception {
        Intent intent = new Intent(context, EligibilityCalculatorResultActivity.class).putExtra("eligibility", "UGC NET");
        EligibilityCalculatorResultActivity activity = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> activity.eligibilityListRecycler.getAdapter() != null);
        assertTrue(activity.eligibilityList.stream().anyMatch(e -> e.getType() == 1 && e.getTitle().equals("UGC NET Paper 1 (2026)")));
        assertTrue(activity.eligibilityList.stream().anyMatch(e -> e.getType() == 2 && e.getTitle().equals("UGC NET Paper 1 Mock Test Series")));
    }

    @Test
    public void eligibilityServerErrorShowsMessage() throws Exception {
        server.ApiServer.stop();
        Intent intent = new Intent(context, EligibilityCalculatorResultActivity.class).putExtra("eligibility", "UGC NET");
        EligibilityCalculatorResultActivity activity = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> activity.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_result_found), ((TextView) activity.noDataLayout.findViewById(R.id.no_data_text)).getText().toString());
    }

    @Test
    public void reportIsStoredAndConfirmed() throws Exception {
        app.callbacks.ReportViewModel viewModel = new app.callbacks.ReportViewModel((android.app.Application) context);
        viewModel.report("question", "1201", "Wrong answer key");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.report_submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.ApiServer.store().find("reports", Map.of("item_id", "1201")).size());
    }
}
