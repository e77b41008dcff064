/*
 * Robolectric tests of the quiz screens against the local stub server; setUp starts it with
 * USER_ID "1" and builds DailyQuizActivity, and tearDown stops it. Most tests begin in the
 * activity's container, which first holds a QuizCategoryFragment whose pager pages are
 * QuizListFragments. waitFor polls the main looper until the asynchronous loads arrive. One test
 * takes a quiz from the list through its answers, result, uploaded answers file and rank. Others
 * cover paging, recreation, course quizzes opened from MainActivity, and the live quiz repository
 * working directly on the Firebase database.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tornevo.core.activity.DailyQuizActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.course.ui.CourseQuizFragment;
import app.course.ui.QuizCategoryFragment;
import app.course.ui.QuizFragment;
import app.course.ui.QuizListFragment;
import app.course.ui.RankFragment;

/** Quizzes against the stub server: exam tabs, lists, taking a quiz to its checked result, rank, course quizzes. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Kept as fields so a test can rebuild or recreate the activity and current() follows the new
     * instance.
     */
    private ActivityController<DailyQuizActivity> controller;
    private DailyQuizActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.startServer(null, "USER_ID", "1");
        controller = Robolectric.buildActivity(DailyQuizActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.ApiServer.stop();
    }

    /**
     * Runs up to 300 rounds. Each round advances the looper clock by 50 ms (15 s in all) and
     * sleeps 20 ms of real time (about 6 s in all), so replies from other threads can arrive. If
     * the condition still fails after that, the final assertion fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns whatever the container holds now; it changes as a test moves from category to quiz
     * to rank.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.dq_fragment_container);
    }

    /**
     * Takes the category's first fragment as the Latest tab's list; the casts throw if the
     * container holds anything else.
     */
    private QuizListFragment latest() {
        QuizCategoryFragment category = (QuizCategoryFragment) current();
        return (QuizListFragment) category.fragments.get(0);
    }

    @Test
    public void examTabsShowAndLeavingDoesNotCrash() throws Exception {
        QuizCategoryFragment category = (QuizCategoryFragment) current();
        // The tabs are built only after the exam list arrives, so the test waits for the fragments
        // list to fill.
        waitFor(() -> category.fragments.size() > 0);
        ViewPager pager = (ViewPager) category.binding.quizPager;
        assertEquals("Daily Quiz", ((TextView) category.binding.quizHeading).getText().toString());
        // "Current Affairs" has no tab of its own
        assertEquals(Arrays.asList("Latest", "SSC", "Banking"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString()));
        assertEquals(3, pager.getAdapter().getCount());
        // Tearing the activity down while loads may still be pending checks that leaving the
        // screen does not crash.
        controller.pause().stop().destroy();
    }

    @Test
    public void latestListLoadsMoreAtTheBottom() throws Exception {
        waitFor(() -> !((QuizCategoryFragment) current()).fragments.isEmpty());
        // The first page holds 10 quizzes.
        waitFor(() -> latest().quizAdapter != null && latest().quizAdapter.getItemCount() == 10);
        RecyclerView list = latest().binding.quizListRecycler;
        assertEquals("SSC General Awareness Quiz 3", latest().quizAdapter.items.get(0).getTitle());
        // Scrolling far past the end loads the next page; the list then holds 12, so that page
        // added 2.
        list.smoothScrollBy(0, 100000);
        waitFor(() -> latest().quizAdapter.getItemCount() == 12 && !latest().isLoadingMore);
        assertEquals("SSC English Quiz 1", latest().quizAdapter.items.get(11).getTitle());
        // pull to refresh shows the first page again
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(latest().refreshLayout, "mListener")).onRefresh();
        // A refresh replaces the list with the first page's 10 instead of adding to the 12.
        waitFor(() -> latest().quizAdapter.getItemCount() == 10 && !latest().refreshLayout.isRefreshing());
    }

    @Test
    public void aRecreatedQuizScreenKeepsItsTitleAndItsLatestList() throws Exception {
        // Replaces the activity from setUp with one whose Intent carries a title extra.
        controller = Robolectric.buildActivity(DailyQuizActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), DailyQuizActivity.class).putExtra("title", "SSC Quizzes")).setup();
        activity = controller.get();
        waitFor(() -> !((QuizCategoryFragment) current()).fragments.isEmpty());
        // recreate() destroys and rebuilds the activity, as a configuration change does.
        controller.recreate();
        activity = controller.get();
        QuizCategoryFragment category = (QuizCategoryFragment) current();
        assertEquals("SSC Quizzes", ((TextView) category.binding.quizHeading).getText().toString());
        waitFor(() -> ((ViewPager) category.binding.quizPager).getAdapter() != null);
        // After recreation the page is found by the tag FragmentPagerAdapter gives it:
        // "android:switcher:", then the pager id, then the position.
        QuizListFragment restored = (QuizListFragment) category.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.quiz_pager + ":0");
        waitFor(() -> restored.quizAdapter.getItemCount() == 10);
    }

    @Test
    public void aListWithoutAnExamLoadsOnPullAndScrollsToItsEndWithoutCrashing() throws Exception {
        // The list fragment is created with no arguments, so it has no exam.
        QuizListFragment f = new QuizListFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.dq_fragment_container, f).commitNow();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(f.refreshLayout, "mListener")).onRefresh();
        waitFor(() -> f.quizAdapter.getItemCount() == 10);
        f.binding.quizListRecycler.smoothScrollBy(0, 100000);
        // The looper runs for a fixed 1 s of clock rather than waitFor, because nothing should
        // change; the count staying at 10 shows the scroll loaded no further page.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(10, f.quizAdapter.getItemCount());
    }

    @Test
    public void takeQuizToCheckedResultSolutionAndRank() throws Exception {
        waitFor(() -> !((QuizCategoryFragment) current()).fragments.isEmpty());
        waitFor(() -> latest().quizAdapter != null && latest().quizAdapter.getItemCount() > 0);
        RecyclerView list = latest().binding.quizListRecycler;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits until the container has switched to QuizFragment and its loading layout is gone,
        // meaning the questions have arrived.
        waitFor(() -> current() instanceof QuizFragment && ((QuizFragment) current()).binding.loadingLayout.getVisibility() == View.GONE);
        QuizFragment quiz = (QuizFragment) current();
        for (int choice : new int[]{2, 3, 2}) { // right, right, wrong
            shadowOf(Looper.getMainLooper()).idle(); // a posted DispatchRunnable shows the options
            RadioGroup options = quiz.binding.optionGroup;
            assertEquals(4, options.getChildCount());
            // The values given to check are radio button ids; each next click moves on, and the
            // third shows the result.
            options.check(choice);
            quiz.binding.nextButton.performClick();
        }
        waitFor(() -> quiz.binding.resultLayout.getVisibility() == View.VISIBLE);
        // The expected text is the quiz_score string filled with 2, 3, 2, 1, 0 for this run of two
        // right picks and one wrong.
        assertEquals(activity.getString(R.string.quiz_score, 2, 3, 2, 1, 0), quiz.binding.scoreText.getText().toString());
        // Finishing stores exactly one attempt for user 1 and quiz 12, with 2 correct.
        List<com.google.gson.JsonObject> attempts = server.ApiServer.store().find("quiz_attempts", Map.of("user_id", "1", "quiz_id", "12"));
        assertEquals(1, attempts.size());
        assertEquals(2, attempts.get(0).get("correct").getAsInt());
        String key = attempts.get(0).get("file_key").getAsString();
        // The attempt's file key names the uploaded answers file, and its prefix ties it to quiz
        // 12.
        assertTrue(key.startsWith("msstudy_guru/12/quiz_response_"));
        // the uploaded answers file is in the storage stand-in's folder
        java.io.File stored = ((com.amplifyframework.storage.s3.AWSS3StoragePlugin) com.amplifyframework.core.Amplify.Storage.getPlugin("awsS3StoragePlugin")).fileForKey(key);
        assertTrue(stored.exists());
        // The file holds a JSON array with one entry per answered question, 3 here.
        assertEquals(3, new Gson().fromJson(new String(java.nio.file.Files.readAllBytes(stored.toPath())), List.class).size());
        // third question's options: the right one green, the wrong pick red
        RecyclerView third = (RecyclerView) quiz.binding.solutionContainer.getChildAt(5);
        // The options list is measured and laid out by hand so that its children exist to inspect.
        third.measure(0, 0);
        third.layout(0, 0, 1000, 1000);
        // Of the first three options, the right one and the wrong pick have backgrounds, and the
        // untouched one has none.
        assertNotNull(third.getChildAt(0).getBackground());
        assertNotNull(third.getChildAt(1).getBackground());
        assertNull(third.getChildAt(2).getBackground());

        // The rank button switches the container to RankFragment.
        quiz.binding.rankButton.performClick();
        waitFor(() -> current() instanceof RankFragment && ((RankFragment) current()).binding.rankText.length() > 0);
        // The stub ranks this attempt, and the screen shows it as "1/2".
        assertEquals("1/2", ((RankFragment) current()).binding.rankText.getText().toString());
    }

    @Test
    public void courseQuizzesOfTheOpenedCourseOpenFromTheMenuAndReloadOnPull() throws Exception {
        // Written before launch, so the course quiz screen loads the quizzes of course 7.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("SELECTED_COURSE", "{\"id\":\"7\"}").commit(); // the course last opened
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        // The menu item puts CourseQuizFragment in MainActivity's container.
        shadowOf(main).clickMenuItem(R.id.menu_course_quiz);
        TestSupport.settle();
        CourseQuizFragment fragment = (CourseQuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Paper 1 Unit Quiz", fragment.adapter.items.get(0).getTitle());
        assertEquals(View.GONE, fragment.binding.noDataLayout.getRoot().getVisibility());

        // Adds a deep copy of quiz 101 under id 102, so the reload has a second row while the
        // stored original stays unchanged.
        com.google.gson.JsonObject quiz = server.ApiServer.store().find("course_quizzes", Map.of("id", "101")).get(0).deepCopy();
        quiz.addProperty("id", "102");
        server.ApiServer.store().add("course_quizzes", quiz);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = fragment.requireView().findViewById(R.id.swipe_refresh);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestSupport.settle();
        // The pull reloaded from the server, so the new quiz appears.
        assertEquals(2, fragment.adapter.items.size());
        // issue 26 job 4: a quiz not yet attempted opens for an attempt
        fragment.binding.quizListRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        // The same container now holds QuizFragment, whose title and first question come from the
        // stored quiz.
        QuizFragment opened = (QuizFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Paper 1 Unit Quiz", opened.binding.quizTitle.getText().toString());
        assertEquals("Research ethics: plagiarism means", opened.binding.questionText.getText().toString());
    }

    @Test
    public void liveQuizQuestionShowsAndAnswerIsStored() {
        // The repository runs on its own, without a screen. Its callbacks write into one-element
        // arrays, because an anonymous class can change captured locals only through such holders.
        app.callbacks.LiveQuizRepository repository = new app.callbacks.LiveQuizRepository(RuntimeEnvironment.getApplication());
        com.tornevo.core.model.LiveQuizResponseModel[] shown = new com.tornevo.core.model.LiveQuizResponseModel[1];
        boolean[] noQuiz = new boolean[1];
        // Nothing is stored under quiz v77 yet, so onNoQuiz runs before listenForQuiz returns.
        repository.listenForQuiz(new app.callback.LiveQuizCallback() {
            @Override
            public void onNoQuiz() {
                noQuiz[0] = true;
            }

            @Override
            public void onQuizReceived(com.tornevo.core.model.LiveQuizResponseModel model) {
                shown[0] = model;
            }
        }, "v77");
        assertTrue(noQuiz[0]);
        com.google.firebase.database.DatabaseReference live = repository.database.child("livequiz").child("v77");
        // Writing a question under livequiz/v77 reaches onQuizReceived at once, so the next
        // assertion sees it.
        live.setValue(Map.of("quiz_id", "v77", "question_id", "q1", "question", "2 + 2 = ?", "option1", "3", "option2", "4", "answer", "2"));
        assertEquals("2 + 2 = ?", shown[0].getQuestion());
        // Submitting an answer to question q1 stores an attempt under that question's attempts
        // child.
        repository.submitAnswer("v77", "q1");
        com.google.firebase.database.DataSnapshot[] attempts = new com.google.firebase.database.DataSnapshot[1];
        // The new listener receives the current value right away, so attempts[0] is set before it
        // is read.
        live.child("attempts").child("q1").addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                attempts[0] = snapshot;
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        Map<?, ?> stored = (Map<?, ?>) attempts[0].getValue();
        // The attempts hold a single entry, and its userId is "1", the stored user.
        assertEquals(1, stored.size());
        assertEquals("1", ((Map<?, ?>) stored.values().iterator().next()).get("userId"));
        // Removes the repository's listener on v77.
        repository.stopListening("v77");
    }
}
