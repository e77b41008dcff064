/*
 * Test series screens run against the local ApiServer, with the session user set at the start.
 * Most tests open TestSeriesActivity through aSeries and then move around with tap and back. tap
 * clicks a row in the first RecyclerView of the fragment filling android.R.id.content and returns
 * the texts then shown; back pops the fragment back stack. Row positions therefore follow the menu
 * orders asserted in aSeriesOpensItsFoldersTestsResultsAndQuestions. Where work finishes off the
 * main looper, waitFor alternates simulated looper time with short real sleeps until a condition
 * holds. Rows added to the server store during a test appear after the next load or refresh.
 */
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

    /**
     * Runs up to 300 rounds, each advancing the main looper by 50 ms and sleeping 20 ms of real
     * time so background threads can answer. That is at most 15 s of looper time and 6 s of wall
     * time, after which it fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The list shown in the activity's content. */
    private static androidx.recyclerview.widget.RecyclerView list(FragmentActivity a) {
        // A breadth-first walk from the content fragment's root view; the first RecyclerView
        // reached is returned, so a shallower list wins over nested ones.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(a.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()));
        while (!(views.peek() instanceof androidx.recyclerview.widget.RecyclerView)) {
            View v = views.poll();
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return (androidx.recyclerview.widget.RecyclerView) views.peek();
    }

    private static List<String> rows(FragmentActivity a) {
        // Returns the texts of the list's rows in tree order.
        return TestSupport.texts(list(a), new java.util.ArrayList<>());
    }

    /** Taps row i of the list shown and returns the rows then shown. */
    private static List<String> tap(FragmentActivity a, int i) throws Exception {
        // The row must already be laid out, since findViewHolderForAdapterPosition only returns
        // bound rows.
        list(a).findViewHolderForAdapterPosition(i).itemView.performClick();
        TestSupport.settle();
        return rows(a);
    }

    private static void back(FragmentActivity a, int times) throws Exception {
        // popBackStackImmediate pops synchronously; settle then lets the revealed fragment reload.
        for (int i = 0; i < times; i++) a.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.settle();
    }

    private static Object shown(FragmentActivity a) {
        // Returns the fragment currently filling the activity content, which each navigation step
        // replaces.
        return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The test series hub, opened as the home menu does, with its first live series tapped. */
    private static com.tornevo.core.activity.TestSeriesActivity aSeries() throws Exception {
        com.tornevo.core.activity.TestSeriesActivity a = TestSupport.open(com.tornevo.core.activity.TestSeriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.tornevo.core.activity.TestSeriesActivity.class));
        // instantiateItem returns page 0's LiveTestSeriesFragment, so its list can be tapped
        // without swiping.
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.test_series_tabs_viewPager);
        ((com.tornevo.core.fragment.LiveTestSeriesFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 0))
                .testSeriesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        return a;
    }

    @Test
    public void aResultShowsItsSolutionsAnswerChartAndQuestionStatistics() throws Exception {
        com.tornevo.core.activity.TestSeriesActivity a = aSeries();
        // Opens row 2 (My results) and then its first result.
        tap(a, 2);
        tap(a, 0);
        // Row 2 of the result menu opens Solutions.
        list(a).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.settle();
        app.course.ui.TestSolutionFragment solution = (app.course.ui.TestSolutionFragment) shown(a);
        assertEquals("Who wrote the Arthashastra?", solution.questionText.getText().toString());
        // a recycled option row loses the colour of the row before
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = solution.optionList.getAdapter();
        // One view holder bound twice in a row checks that binding clears the colour left by the
        // earlier row.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(solution.optionList, 0);
        adapter.bindViewHolder(row, 1); // "Kautilya", the answer: green
        adapter.bindViewHolder(row, 0); // "Kalidasa", neither the answer nor picked
        org.junit.Assert.assertNull(row.itemView.getBackground());
        // Next moves to the second question and shows its solution.
        solution.nextButton.performClick();
        assertEquals("Which of these is a teaching method?", solution.questionText.getText().toString());
        assertEquals("The lecture is a teaching method; the others gather data.", solution.solutionText.getText().toString());
        solution.fullscreenButton.performClick();
        // Fullscreen requests landscape orientation on the host activity.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        solution.previousButton.performClick();
        // Previous is posted, so the looper is idled before currentIndex is read back as 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, solution.currentIndex);
        // a solution row opens the whole solution
        solution.solutionList.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.settle();
        assertEquals(List.of("Action research solves an immediate, local problem."), TestSupport.texts(((fragment.FullSolutionFragment) shown(a)).getView(), new java.util.ArrayList<>()));
        // Two pops leave the full solution and the solutions view, returning to the result menu.
        back(a, 2);
        list(a).findViewHolderForAdapterPosition(3).itemView.performClick();
        TestSupport.settle();
        // The chart for the seeded attempt shows 2 correct, 1 incorrect and 0 unattempted.
        assertEquals(List.of("Correct", "2", "Incorrect", "1", "Unattempted", "0"), TestSupport.texts(((app.course.ui.AnswerChartFragment) shown(a)).chart, new java.util.ArrayList<>()));
        back(a, 1);
        list(a).findViewHolderForAdapterPosition(4).itemView.performClick();
        TestSupport.settle();
        // The statistics count all three questions as attempted.
        assertEquals(List.of("Total: 3 Questions", "Attempted: 3 Questions"), TestSupport.texts(((app.course.ui.QuestionStatsFragment) shown(a)).stats, new java.util.ArrayList<>()));
    }

    // LoadMoreScrollListener shows the next slice once, clears its loading flag and stops at the end
    @Test
    public void aLongListShowsTheNextSliceOnceAndStops() throws Exception {
        // Nineteen more tests (ids 512 to 530, titled Mock Test 2 to 20) join Mock Test 1 under
        // folder 501, making 20 in all.
        for (int i = 2; i <= 20; i++) {
            com.google.gson.JsonObject test = new com.google.gson.JsonObject();
            for (String[] kv : new String[][]{{"id", "5" + (10 + i)}, {"type", "test_series"}, {"course_id", "1"}, {"parent_id", "501"}, {"kind", "test"}, {"title", "Mock Test " + i}}) test.addProperty(kv[0], kv[1]);
            server.ApiServer.store().add("course_items", test);
        }
        com.tornevo.core.activity.TestSeriesActivity a = aSeries();
        tap(a, 0);
        app.course.ui.ExamListFragment f = (app.course.ui.ExamListFragment) shown(a);
        // The first slice holds 15 of the 20 tests.
        assertEquals(15, f.recyclerAdapter.items.size());
        // The container is scrolled far past the end, and the scroll event is dispatched twice:
        // the second dispatch, arriving while loading, must add nothing.
        f.binding.container.scrollTo(0, 100000);
        android.view.ViewTreeObserver scrolled = f.getView().getViewTreeObserver();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scrolled, "dispatchOnScrollChanged");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scrolled, "dispatchOnScrollChanged");
        // The single null item is the loading row appended for the pending slice.
        assertEquals(16, f.recyclerAdapter.items.size());
        assertEquals(null, f.recyclerAdapter.items.get(15));
        // After two seconds of looper time, the shown items equal the full backing list and the
        // loading flag is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(f.recyclerList, f.recyclerAdapter.items);
        assertTrue(!f.isLoading);
        f.binding.container.scrollTo(0, 100000);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scrolled, "dispatchOnScrollChanged");
        // Another scroll to the end shows all 20 tests.
        assertEquals(20, f.recyclerAdapter.items.size());
    }

    @Test
    public void aSeriesOpensItsFoldersTestsResultsAndQuestions() throws Exception {
        com.tornevo.core.activity.TestSeriesActivity a = aSeries();
        // The series opens straight on its folder list, with nine entries in this order.
        assertTrue(shown(a) instanceof app.course.ui.ExamListFragment);
        assertEquals(List.of("Mock tests", "Descriptive tests", "My results", "Classes", "Resources", "Content", "All notes", "Study material", "Offers"), rows(a));
        // My results lists Mock Test 1 with its score summary.
        assertEquals(List.of("Mock Test 1: 2 of 3"), tap(a, 2));
        assertEquals(List.of("Questions and solutions", "Attempts", "Solutions", "Answer chart", "Question statistics"), tap(a, 0));
        // The result menu keeps the chosen result's test id, 511.
        assertEquals(511, ((app.course.ui.ResultListFragment) shown(a)).testId);
        assertEquals(List.of("1. Who wrote the Arthashastra?"), tap(a, 0));
        assertTrue(shown(a) instanceof app.course.ui.QuestionListFragment);
        back(a, 1);
        // Attempts shows the one seeded attempt in a HistoryFragment.
        assertEquals(List.of("Attempt 1: 2 correct, 1 incorrect"), tap(a, 1));
        assertTrue(shown(a) instanceof app.course.ui.HistoryFragment);
        // Three pops go back from attempts, the result menu and the results list to the folder
        // list.
        back(a, 3);
        // Descriptive tests lists the paper and a question folder; the folder's single question
        // opens a SubjectiveQuestionFragment.
        assertEquals(List.of("Paper 1 Descriptive Test 1", "Descriptive Test 1 questions"), tap(a, 1));
        assertEquals(List.of("1. Explain the levels of teaching."), tap(a, 1));
        assertTrue(shown(a) instanceof app.course.ui.SubjectiveQuestionFragment);
        back(a, 1);
        // Tapping the paper itself starts TestSubjectiveActivity, passing the paper as a JSON
        // string that names its question PDF.
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent subjective = shadowOf(a).getNextStartedActivity();
        assertEquals(TestSubjectiveActivity.class.getName(), subjective.getComponent().getClassName());
        assertTrue(subjective.getStringExtra("subjective").contains("paper1_questions.pdf"));
        back(a, 1);
        // the series' course lists, study material, banners and a paged list
        String[][] lists = {{"Research Aptitude class 1"}, {"Research Aptitude formula sheet"}, {"Research Aptitude syllabus"},
                {"Research aptitude notes", "Polity notes"}, {"UGC NET syllabus booklet"}};
        // Rows 3 to 7 each open one list, which is checked against its expected rows and then
        // popped.
        for (int i = 0; i < lists.length; i++) {
            assertEquals(List.of(lists[i]), tap(a, 3 + i));
            back(a, 1);
        }
        // Row 8 shows a DashboardFragment with at least one row.
        assertTrue(tap(a, 8).size() > 0);
        assertTrue(shown(a) instanceof app.course.ui.DashboardFragment);
        back(a, 1);
        assertEquals(List.of("Mock Test 1"), tap(a, 0));
        // pull to refresh shows what the server has now
        com.google.gson.JsonObject added = new com.google.gson.JsonObject();
        // Mock Test 2 is added after the list has loaded, so it only appears once the refresh
        // reloads.
        for (String[] kv : new String[][]{{"id", "512"}, {"type", "test_series"}, {"course_id", "1"}, {"parent_id", "501"}, {"kind", "test"}, {"title", "Mock Test 2"}}) added.addProperty(kv[0], kv[1]);
        server.ApiServer.store().add("course_items", added);
        app.course.ui.ExamListFragment mocks = (app.course.ui.ExamListFragment) shown(a);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(mocks.refreshLayout, "mListener")).onRefresh();
        TestSupport.settle();
        assertEquals(List.of("Mock Test 1", "Mock Test 2"), rows(a));
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A test row starts TestSectionActivity with the test id as a string extra.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("511", started.getStringExtra("test_id"));
        com.tornevo.core.activity.TestSectionActivity section = TestSupport.open(com.tornevo.core.activity.TestSectionActivity.class, started);
        // The section screen lists both sections and the Start label; Start launches TestActivity.
        assertEquals(List.of("Section A: Teaching Aptitude", "Section B: Research Aptitude", a.getString(R.string.start)),
                TestSupport.texts(section.findViewById(R.id.section_refresh), new java.util.ArrayList<>()));
        section.findViewById(R.id.start_button).performClick();
        assertEquals(com.tornevo.core.activity.TestActivity.class.getName(), shadowOf(section).getNextStartedActivity().getComponent().getClassName());
    }

    // issue 26 job 1: Start takes the test; its checked attempt shows under the series' results, an unanswered question unattempted
    @Test
    public void aTakenTestIsListedUnderItsResults() throws Exception {
        com.tornevo.core.activity.TestSeriesActivity a = aSeries();
        // Opens Mock tests and then its first test.
        tap(a, 0);
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        com.tornevo.core.activity.TestSectionActivity section = TestSupport.next(a, com.tornevo.core.activity.TestSectionActivity.class);
        section.findViewById(R.id.start_button).performClick();
        com.tornevo.core.activity.TestActivity test = TestSupport.next(section, com.tornevo.core.activity.TestActivity.class);
        for (int i = 0; i < 2; i++) { // the second option: right, then wrong; the third question is left unanswered
            TestSupport.settle();
            test.optionList.findViewHolderForAdapterPosition(1).itemView.performClick();
            test.nextButton.performClick();
        }
        // After two Next taps, the third question is showing.
        assertEquals("Research that solves an immediate problem is called?", test.questionText.getText().toString());
        // no network: the picks stay to be sent again
        int port = android.net.Uri.parse(app.util.AppUtils.getDefaultPrefs(context).getString(api.ApiClient.BASE_URL_KEY, "")).getPort();
        server.ApiServer.stop();
        // With the server down, Next on the last question tries to upload, shows the failure toast
        // and keeps the screen open with its answers.
        test.nextButton.performClick();
        TestSupport.settle();
        assertEquals(context.getString(R.string.quiz_upload_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(!test.isFinishing());
        server.ApiServer.start(port, null);
        // The retry succeeds: the score toast appears and the test screen finishes.
        test.nextButton.performClick();
        TestSupport.settle();
        assertEquals(context.getString(R.string.quiz_score, 1, 3, 1, 1, 1), ShadowToast.getTextOfLatestToast());
        assertTrue(test.isFinishing());
        back(a, 1);
        tap(a, 2);
        tap(a, 0);
        // The new attempt is listed after the seeded one.
        assertEquals(List.of("Attempt 1: 2 correct, 1 incorrect", "Attempt 2: 1 correct, 1 incorrect"), tap(a, 1));
        back(a, 1);
        list(a).findViewHolderForAdapterPosition(3).itemView.performClick();
        TestSupport.settle();
        // Its chart counts the right, wrong and skipped questions once each.
        assertEquals(List.of("Correct", "1", "Incorrect", "1", "Unattempted", "1"), TestSupport.texts(((app.course.ui.AnswerChartFragment) shown(a)).chart, new java.util.ArrayList<>()));
    }

    @Test
    public void telegramLinksOfTheTestSeries() throws Exception {
        // A bare FragmentActivity hosts the fragment, so only the fragment's own load is
        // exercised.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelegramTestSeriesFragment fragment = new TelegramTestSeriesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The adapter is created once the links arrive, so its presence marks the load as done.
        waitFor(() -> fragment.telegramAdapter != null);
        assertEquals(1, fragment.telegramAdapter.getItemCount());
        assertEquals("https://t.me/guru_testseries", fragment.telegramAdapter.items.get(0).getLink());
        // With one link present, the empty layout stays hidden.
        assertEquals(View.GONE, fragment.binding.noDataLayout.getVisibility());
    }

    @Test
    public void subjectivePaperDownloadsAndAnswerSheetUploadUpdatesTheAttempt() throws Exception {
        // The extra is the paper as JSON: its id, title and the question PDF's URL.
        Intent intent = new Intent(context, TestSubjectiveActivity.class)
                .putExtra("subjective", "{\"id\":\"31\",\"title\":\"Paper 1 Descriptive Test 1\",\"question_pdf\":\"http://127.0.0.1:8089/files/paper1_questions.pdf\"}");
        TestSubjectiveActivity activity = Robolectric.buildActivity(TestSubjectiveActivity.class, intent).setup().get();
        // Idling lets the screen finish starting before the action is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download action enqueues exactly one DownloadManager request.
        assertEquals(1, downloads.getRequestCount());

        // The answer sheet is a small text file saved under the app's files directory.
        File sheet = new File(context.getFilesDir(), "answers.pdf");
        try (FileOutputStream out = new FileOutputStream(sheet)) {
            out.write("my answers".getBytes());
        }
        activity.findViewById(R.id.upload_answer_sheet).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        android.net.Uri picked = android.net.Uri.parse("content://files/answers.pdf");
        // The content resolver is told to serve that file for the picked content URI.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(sheet));
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        // A non-empty status text marks the upload as finished.
        waitFor(() -> activity.statusText.getText().length() > 0);
        List<com.google.gson.JsonObject> attempts = server.ApiServer.store().find("test_attempts", Map.of("user_id", "1", "test_id", "31"));
        // There is one attempt row for user 1 and test 31, and it holds the storage key of the
        // sheet.
        assertEquals(1, attempts.size());
        String key = attempts.get(0).get("answer_sheet").getAsString();
        // The key resolves to an existing file through the Amplify S3 plugin's fileForKey.
        assertTrue(((com.amplifyframework.storage.s3.AWSS3StoragePlugin) com.amplifyframework.core.Amplify.Storage.getPlugin("awsS3StoragePlugin")).fileForKey(key).exists());
        // The status line reads submitted, with "-" in place of marks.
        assertEquals(activity.getString(R.string.subjective_status, "submitted", "-"), activity.statusText.getText().toString());
    }

    @Test
    public void subjectiveScreenRecreatedBySystemStillReportsItsQuestion() throws Exception {
        Intent intent = new Intent(context, TestSubjectiveActivity.class)
                .putExtra("subjective", "{\"id\":\"31\",\"title\":\"Paper 1 Descriptive Test 1\"}");
        // recreate destroys and rebuilds the activity, as the system does on a configuration
        // change.
        org.robolectric.android.controller.ActivityController<TestSubjectiveActivity> controller = Robolectric.buildActivity(TestSubjectiveActivity.class, intent).setup();
        controller.recreate(); // e.g. a rotation: the download fragment comes back through its no-argument constructor
        app.course.ui.TestSubjectiveDownloadFragment download = (app.course.ui.TestSubjectiveDownloadFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.subjective_container);
        assertTrue(download.listener == controller.get()); // it reports its question to the recreated screen
    }

    @Test
    public void eligibilityFromTheMenuShowsCoursesAndTestSeriesOrTheServerError() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_eligibility);
        // The answered dialog starts the results screen with the exam name as its extra.
        TestSupport.answer("UGC NET");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("UGC NET", intent.getStringExtra("eligibility"));
        EligibilityCalculatorResultActivity activity = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> activity.eligibilityListRecycler.getAdapter() != null);
        // The list holds an entry of type 1 and an entry of type 2, each matched by title.
        assertTrue(activity.eligibilityList.stream().anyMatch(e -> e.getType() == 1 && e.getTitle().equals("UGC NET Paper 1 (2026)")));
        assertTrue(activity.eligibilityList.stream().anyMatch(e -> e.getType() == 2 && e.getTitle().equals("UGC NET Paper 1 Mock Test Series")));

        // With the server stopped, a second screen opened from the same intent shows
        // no_result_found in its empty layout.
        server.ApiServer.stop();
        EligibilityCalculatorResultActivity failed = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> failed.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_result_found), ((TextView) failed.noDataLayout.findViewById(R.id.no_data_text)).getText().toString());
    }

    @Test
    public void eligibilityWithOnlyCoursesOrOnlyTestSeriesShowsThem() throws Exception {
        // "SSC CGL" finds only a course.
        Intent intent = new Intent(context, EligibilityCalculatorResultActivity.class).putExtra("eligibility", "SSC CGL");
        EligibilityCalculatorResultActivity courses = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> courses.eligibilityListRecycler.getAdapter() != null);
        assertEquals(List.of("SSC CGL Quant Crash Course"), courses.eligibilityList.stream().map(e -> e.getTitle()).collect(java.util.stream.Collectors.toList()));

        // The same intent, reused with "SSC", finds only a test series.
        intent.putExtra("eligibility", "SSC");
        EligibilityCalculatorResultActivity series = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, intent).setup().get();
        waitFor(() -> series.eligibilityListRecycler.getAdapter() != null);
        assertEquals(List.of("SSC CGL Tier 1 Live Mocks"), series.eligibilityList.stream().map(e -> e.getTitle()).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void reportFromTheMenuIsStoredAndConfirmed() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_report);
        TestSupport.answer("Video does not play");
        waitFor(() -> context.getString(R.string.report_submitted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored exactly once and confirmed with a toast.
        assertEquals(1, server.ApiServer.store().find("reports", Map.of("message", "Video does not play")).size());

        // A 500 handler for report posts makes the next report end with the server_error toast.
        server.ApiServer.handle("POST", "reports", (req, s) -> new server.ApiServer.Reply(500, new com.google.gson.JsonObject()));
        shadowOf(main).clickMenuItem(R.id.menu_report);
        TestSupport.answer("Audio is missing");
        waitFor(() -> context.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
