/*
 * Tests the home dashboard and HomeViewModel against an ApiServer loaded from a temporary JSON
 * file that holds DATA, with a session for user "5". The first test covers the default home:
 * greeting, banners, tiles, menu rows, the blocked-app alert and the feed and counselling notices.
 * Two tests cover the course-centric home chosen by HOME_SCREEN 2 and how it handles its YouTube
 * API keys. The last test drives HomeViewModel directly through Recorder, which appends each
 * callback to the shared events list so that order and content can be asserted.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.idleUntil;
import static com.msstudy.guru.TestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.FeedActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SubscriptionCoursesActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.model.AppCategoryDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.HomeViewModel;
import app.course.ui.HomeFragment;
import app.ui.callback.ActionCallback;
import app.ui.callback.AppCategoryCallback;
import app.util.LoadingDialog;
import server.ApiServer;

/** The home dashboard against the stand-in server fed this test's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The user's name is stored in mixed case to check the greeting's capitalisation. The second
     * course category has no courses, to check that it is hidden. Two API keys give the key
     * handling a choice.
     */
    static final String DATA = "{\"users\":[{\"id\":\"5\",\"name\":\"ravi KUMAR\",\"phone\":\"9111111111\"}],"
            + "\"sliders\":[{\"id\":\"1\",\"title\":\"Banner one\"},{\"id\":\"2\",\"title\":\"Banner two\"},{\"id\":\"3\",\"title\":\"Banner three\"}],"
            + "\"app_categories\":[{\"id\":\"1\",\"parent_id\":\"-1\",\"title\":\"Exams\"}],"
            + "\"course_categories\":[{\"id\":\"1\",\"examCategory\":\"Railways\"},{\"id\":\"2\",\"examCategory\":\"Empty one\"}],"
            + "\"courses\":[{\"id\":\"31\",\"courseName\":\"RRB Maths\",\"examCategory\":\"Railways\"},{\"id\":\"32\",\"courseName\":\"RRB Reasoning\",\"examCategory\":\"Railways\"}],"
            + "\"instructors\":[{\"id\":\"4\",\"name\":\"S. Rao\"}],"
            + "\"live_course_classes\":[{\"id\":\"1\",\"courseid\":\"31\",\"title\":\"Polity live\",\"status\":\"live\"}],"
            + "\"youtube_api_keys\":[{\"api_key\":\"good-key\",\"status\":\"1\"},{\"api_key\":\"dead-key\",\"status\":\"1\"}]}";
    private Context context;
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // startServer takes a file path, so DATA is written to a temporary file first.
        File data = File.createTempFile("home", ".json");
        Files.writeString(data.toPath(), DATA);
        TestSupport.startServer(data.getPath());
        // The session id "5" matches the only user in DATA.
        new LoadingDialog(context).createSession("5", "ravi KUMAR", "ravi", "", "9111111111");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * Collects every text shown under the window's decor view, for containment checks.
     */
    private List<String> screen(MainActivity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void homeShowsGreetingBannersTilesAndMenuThatOpenTheirScreens() throws Exception {
        // Installing a package whose name appears in BLOCKED_APP_LIST makes the home raise an
        // alert that names that app.
        android.content.pm.PackageInfo recorder = new android.content.pm.PackageInfo();
        recorder.packageName = "com.rec.screen";
        shadowOf(context.getPackageManager()).installPackage(recorder);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("BLOCKED_APP_LIST",
                "[{\"package_name\":\"com.rec.screen\",\"app_name\":\"Screen Recorder\"}]").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Banners and categories come from separate requests, so the test waits for one text from
        // each.
        idleUntil(() -> screen(activity).containsAll(List.of("Banner one", "Exams")));
        List<String> shown = screen(activity);
        // The stored name in mixed case is shown title-cased in the greeting.
        assertTrue(shown.toString(), shown.contains("Hello Ravi Kumar!"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Free Tests", "Previous Year", "Study Material", "E-Books", "Youtube Classes")));
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The slider adapter holds one page for each of the three sliders in DATA.
        assertEquals(3, home.sliderView.getSliderAdapter().getCount());
        assertEquals("Screen Recorder", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        RecyclerView grid = activity.findViewById(R.id.recyclegrid);
        // Tile 0 opens the test series. Tile 3 opens a screen with isEBook set to true.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(TestSeriesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isEBook", false));

        // The array's order matches the children of R.id.home_menu. Each click's intent is
        // consumed, so the next iteration reads only its own.
        Class<?>[] menu = {CourseActivity.class, TestSeriesActivity.class, PDFNotesDynamicActivity.class, NavigationLiveClassActivity.class,
                FreeClassActivity.class, SubscriptionCoursesActivity.class, CategorizedCourseActivity.class, StudyMaterialActivity.class};
        android.view.ViewGroup controls = activity.findViewById(R.id.home_menu);
        for (int i = 0; i < menu.length; i++) {
            controls.getChildAt(i).performClick();
            assertEquals(menu[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(activity).clickMenuItem(R.id.menu_feed); // no posts yet
        idleUntil(() -> "No feed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No feed", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.menu_counselling); // no sessions in this data
        idleUntil(() -> "No counselling".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No counselling", ShadowToast.getTextOfLatestToast());
        // Once a post exists, the same menu item starts FeedActivity instead of toasting. The
        // start waits for the fetch, hence idleUntil.
        JsonObject post = new JsonObject();
        post.addProperty("course_id", "3");
        post.addProperty("title", "Exam dates out");
        ApiServer.store().add("feeds", post);
        shadowOf(activity).clickMenuItem(R.id.menu_feed);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FeedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courseHomeShowsCoursesByCategoryInstructorsAndRotatesApiKeys() throws Exception {
        // Marks the second key, "dead-key", as failing through its status "0".
        ApiServer.store().collection("youtube_api_keys").get(1).getAsJsonObject().addProperty("status", "0"); // a key that fails
        // HOME_SCREEN 2 selects the course-centric home.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HOME_SCREEN", 2).commit();
        Robolectric.buildActivity(MainActivity.class).setup(); // the first start fetches the keys for the next
        // The first start stores the key list under YOUTUBE_API_LIST. Waiting until "dead-key"
        // appears makes sure both keys are cached before the second start reads them.
        idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(context).getString("YOUTUBE_API_LIST", "").contains("dead-key"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait also covers the key choice: ApiKeyHolder ends on the key whose status is still
        // "1".
        idleUntil(() -> screen(activity).containsAll(List.of("RRB Reasoning", "S. Rao", "Banner two", "Polity live")) && "good-key".equals(config.ApiKeyHolder.apiKey));
        List<String> shown = screen(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Railways", "RRB Maths", "RRB Reasoning", "Instructors", "S. Rao", "Special classes", "Polity live")));
        // The category with no courses gets no section on the screen.
        assertTrue(shown.toString(), !shown.contains("Empty one"));
        assertEquals("good-key", config.ApiKeyHolder.apiKey);
        // The instructors are cached under INSTRUCTOR_LIST.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("INSTRUCTOR_LIST", "").contains("S. Rao"));

        RecyclerView courses = activity.findViewById(R.id.courses_recycler);
        // Position 0 is the category header. Its action opens CourseActivity filtered by that
        // category.
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_action).performClick(); // View all
        android.content.Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Railways", category.getStringExtra("category"));
        // Position 1 is the first course, which opens with course_id "31".
        courses.findViewHolderForAdapterPosition(1).itemView.performClick(); // a course
        android.content.Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("31", course.getStringExtra("course_id"));
        // The share action is tried with the write permission granted. Its intent wraps the real
        // share intent under EXTRA_INTENT, and that intent's text quotes the course name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        courses.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.row_action).performClick(); // share
        android.content.Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("\"RRB Reasoning\""));

        // issue 31 job 4: the menu's Feed and Counselling open their screens over the course-centric home; no sessions: the notice
        shadowOf(activity).clickMenuItem(R.id.menu_feed);
        // The feed intent is read right after the click, without waiting for a reply.
        assertEquals(FeedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_counselling);
        com.tornevo.core.activity.CounsellingActivity sessions = TestSupport.next(activity, com.tornevo.core.activity.CounsellingActivity.class);
        idleUntil(() -> sessions.findViewById(R.id.no_data_layout).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, sessions.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void courseHomeStopsSearchingWhenEveryApiKeyFails() throws Exception {
        // The counter is atomic because the handler may run off the test thread.
        java.util.concurrent.atomic.AtomicInteger searches = new java.util.concurrent.atomic.AtomicInteger();
        // Every search answers 403, so no key ever succeeds.
        ApiServer.handle("GET", "youtube/v3/search", (req, s) -> { // every key over its quota
            searches.incrementAndGet();
            return new ApiServer.Reply(403, new JsonObject());
        });
        // Both keys are seeded in preferences, so the start needs no key fetch before it searches.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("HOME_SCREEN", 2)
                .putString("YOUTUBE_API_LIST", "[{\"api_key\":\"key-one\"},{\"api_key\":\"key-two\"}]").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // After both keys have failed once each, the home makes no further search requests.
        assertEquals(2, searches.get()); // each key once, then no more
    }

    /** A screen that records what the view model tells it. */
    class Recorder implements ActionCallback, AppCategoryCallback {
        List<AppCategoryDataModel> categories = new ArrayList<>();
        public void onStateChanged() { events.add("changed"); }
        public void showAppCategories(List<AppCategoryDataModel> data) { categories = data; events.add("categories"); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError() { events.add("error"); }
        public void showEmptyState() { events.add("empty"); }
        public void showToast(String message) { events.add("toast " + message); }
        public void showMessage(String message) { events.add("message " + message); }
        public void showDialog(String title, String message, int type) { }
        public void onProgress(int progress, String message, int max, int total, int request) { }
    }

    @Test
    public void sliderAndCategoryErrorPaths() throws Exception {
        // The view model runs without any activity, reporting only to the Recorder.
        HomeViewModel vm = new HomeViewModel(RuntimeEnvironment.getApplication());
        Recorder screen = new Recorder();

        vm.getAppCategories(screen);
        idleUntil(() -> events.contains("categories"));
        assertEquals("Exams", screen.categories.get(0).getTitle());
        // Loaded categories are cached under APP_CATEGORY_MODEL.
        assertTrue(vm.preferences.getString("APP_CATEGORY_MODEL", "").contains("Exams"));

        // Three removals empty the three-item sliders collection.
        ApiServer.store().collection("sliders").remove(0);
        ApiServer.store().collection("sliders").remove(0);
        ApiServer.store().collection("sliders").remove(0);
        vm.getSliderData(screen, true); // empty list: cached, screen told, then 404
        idleUntil(() -> events.contains("empty"));
        // The first entry comes from the earlier categories call. Then the empty slider list gives
        // changed followed by empty.
        assertEquals(List.of("categories", "changed", "empty"), events);
        assertEquals(0, vm.getSliderList().size());

        events.clear();
        // A 401 reply produces only the session-timeout message.
        ApiServer.handle("GET", "sliders", (req, s) -> new ApiServer.Reply(401, new JsonObject()));
        vm.getSliderData(screen, true);
        idleUntil(() -> !events.isEmpty());
        assertEquals(List.of("message " + context.getString(R.string.session_timeout)), events);

        events.clear();
        // A reply without its list passes null to the screen, while the cached categories from the
        // first call remain.
        ApiServer.handle("GET", "app_categories", (req, s) -> new ApiServer.Reply(200, new JsonObject())); // a reply without its data list
        vm.getAppCategories(screen);
        idleUntil(() -> events.contains("categories"));
        assertNull(screen.categories);
        assertTrue(vm.preferences.getString("APP_CATEGORY_MODEL", "").contains("Exams"));

        events.clear();
        // With the server stopped, the slider call reports the error state plus a Server Error
        // toast, and the categories call still delivers null.
        ApiServer.stop(); // no server: a thrown failure
        vm.getSliderData(screen, true);
        idleUntil(() -> events.size() >= 2);
        assertEquals(List.of("error", "toast Server Error"), events);
        vm.getAppCategories(screen);
        idleUntil(() -> events.contains("categories"));
        assertNull(screen.categories);

        events.clear();
        // With no active network, the check happens before any request: the events are asserted
        // without waiting. With errors turned off, only the error state is reported; with them on,
        // a no-internet toast is added.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        vm.getSliderData(screen, false); // no network, errors not shown: only the error state, as a server error gives
        assertEquals(List.of("error"), events);
        events.clear();
        vm.getSliderData(screen, true);
        assertEquals(List.of("error", "toast No internet connection"), events);
    }
}
