/*
 * Serves as the launcher, holding one screen at a time in R.id.container. On every creation it
 * asks activity-scoped ViewModels to load study material for categories "1" and "2" and the home
 * configuration. On a fresh start it places one of two home fragments, may open a sign-in dialog,
 * and may stack a downloads or YouTube classes screen requested by intent extras. Each menu item
 * either starts an activity or swaps the container with a back-stack entry, so back returns to the
 * screen below; handleNavigation clears all of those entries at once. home() lets the feed and
 * counselling items reuse the classic home when it is the visible fragment.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import app.course.ui.HomeFragment;
import app.course.ui.HomeFragment2;
import app.util.AppUtils;
import base.BaseActivity;
import com.msstudy.guru.R;

/**
 * The launcher: hosts the home screen and the screens the home menu opens.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every fragment transaction below targets
        // R.id.container inside it.
        setContentView(R.layout.activity_main);
        // The study tabs (StudyFragment) follow the cached study material of categories 1 and 2: fetched at the start.
        app.callbacks.StudyMaterialViewModel studyMaterial = new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.StudyMaterialViewModel.class);
        // These loads run on every onCreate, including recreation after rotation.
        // ViewModelProvider(this) hands back the same StudyMaterialViewModel across configuration
        // changes, so whether a repeat call refetches is up to loadStudyMaterial.
        studyMaterial.loadStudyMaterial("1", null);
        studyMaterial.loadStudyMaterial("2", null);
        // The return value is discarded; only the effect of getConfiguration on the
        // activity-scoped HomeViewModel matters here.
        new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.HomeViewModel.class).getConfiguration();
        // After recreation the FragmentManager restores the container and its back stack by
        // itself, so replacing the home again would throw away the restored screen.
        if (savedInstanceState == null) {
            // The home: the classic dashboard, or the course-centric one when the setting HOME_SCREEN is 2.
            boolean courseHome = AppUtils.getDefaultPrefs(this).getInt("HOME_SCREEN", 1) == 2;
            // The home is not put on the back stack, so it is the bottom screen. Example: with
            // HOME_SCREEN missing, the default 1 gives HomeFragment. A stored 2 gives
            // HomeFragment2, and any other value, such as 3, gives HomeFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, courseHome ? new HomeFragment2() : new HomeFragment()).commit();
        }
        // Signed out: the sign-in by phone is offered first.
        if (savedInstanceState == null && !new app.util.LoadingDialog(this).isLoggedIn()) new SignInDialog(this);
        // A row's download action opens the downloads over the home: "video" DownloadVideoFragment, "pdf" the PDFs (LogTags).
        String downloads = getIntent().getStringExtra("downloads");
        // This transaction is committed after the home's, and it goes on the back stack, so back
        // returns to the home chosen above. Any non-null value other than "pdf", for example
        // "video", opens DownloadVideoFragment.
        if (savedInstanceState == null && downloads != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, "pdf".equals(downloads) ? new app.course.ui.LogTags() : new app.course.ui.DownloadVideoFragment()).addToBackStack(null).commit();
        }
        // An exam chosen in the free classes opens its YouTube classes over the home.
        if (savedInstanceState == null && getIntent().getBooleanExtra("youtube_classes", false)) showYoutubeClasses();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true shows the menu inflated from R.menu.main.
        return true;
    }

    /** The options menu's entries open the screens that no home control opens. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Each matched branch returns true to consume the click, and unmatched ids fall through to
        // the superclass. Fragment screens replace the container with addToBackStack(null), so
        // back restores whatever was shown before.
        int id = item.getItemId();
        if (id == R.id.menu_sign_in) { new SignInDialog(this); return true; }
        if (id == R.id.menu_daily_quiz) { startActivity(new android.content.Intent(this, DailyQuizActivity.class)); return true; }
        // The feed is loaded in place only while the classic HomeFragment fills the container.
        // With HomeFragment2 or any stacked screen on top, home() is null and FeedActivity starts
        // instead. The same applies to counselling below.
        if (id == R.id.menu_feed) { if (home() != null) home().loadFeeds(); else startActivity(new android.content.Intent(this, FeedActivity.class)); return true; }
        if (id == R.id.menu_counselling) { if (home() != null) home().loadCounselling(); else startActivity(new android.content.Intent(this, CounsellingActivity.class)); return true; }
        if (id == R.id.menu_current_affairs) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CurrentAffairFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_quick_links) { startActivity(new android.content.Intent(this, QuickLinksActivity.class)); return true; }
        if (id == R.id.menu_search) { startActivity(new android.content.Intent(this, SearchActivity.class)); return true; }
        // The three askText lambdas run only after OK is pressed. The text is trimmed and may be
        // empty, because askText does not check it.
        if (id == R.id.menu_eligibility) { askText(R.string.menu_eligibility, text -> startActivity(new android.content.Intent(this, EligibilityCalculatorResultActivity.class).putExtra("eligibility", text))); return true; }
        if (id == R.id.menu_open_link) { askText(R.string.menu_open_link, text -> startActivity(new android.content.Intent(this, DynamicLinksActivity.class).setData(android.net.Uri.parse(text)))); return true; }
        if (id == R.id.menu_report) { askText(R.string.menu_report, text -> new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.ReportViewModel.class).report("app", "0", text)); return true; }
        if (id == R.id.menu_settings) { startActivity(new android.content.Intent(this, SettingActivity.class)); return true; }
        if (id == R.id.menu_help) { startActivity(new android.content.Intent(this, MyHelpActivity.class)); return true; }
        if (id == R.id.menu_tour) { getSupportFragmentManager().beginTransaction().replace(R.id.container, app.course.ui.OnBoardingFragment.newInstance(R.drawable.onboarding_page)).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_my_purchases) { startActivity(new android.content.Intent(this, MyPurchaseActivity.class)); return true; }
        if (id == R.id.menu_live_class) { startActivity(new android.content.Intent(this, LiveInteractiveActivity.class)); return true; }
        if (id == R.id.menu_exo) { startActivity(new android.content.Intent(this, ExoActivity.class)); return true; }
        if (id == R.id.menu_exo2) { startActivity(new android.content.Intent(this, Exo2Activity.class)); return true; }
        if (id == R.id.menu_web_view) { startActivity(new android.content.Intent(this, WebViewActivity.class)); return true; }
        if (id == R.id.menu_audio) { startActivity(new android.content.Intent(this, AudioActivity.class)); return true; }
        if (id == R.id.menu_telegram_channels) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.TelegramChannelFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_home) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseWithSliderFragment()).addToBackStack(null).commit(); return true; }
        // The fragment is built reflectively from its class name, with an empty Bundle as its
        // arguments.
        if (id == R.id.menu_course_pager) { getSupportFragmentManager().beginTransaction().replace(R.id.container, androidx.fragment.app.Fragment.instantiate(this, app.course.ui.CoursePagerFragment.class.getName(), new Bundle())).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_categories) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseCategoryFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_stack_courses) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.StackCourseFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_teacher_courses) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.TeacherCourseFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_youtube_classes) { showYoutubeClasses(); return true; }
        if (id == R.id.menu_recent_classes) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.RecentClassesFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_exam_courses) { startActivity(new android.content.Intent(this, ExampurStyleCourseActivity.class)); return true; }
        // openCourseTab always returns true, so its result can be returned directly as the click's
        // outcome.
        if (id == R.id.menu_course_content) return openCourseTab(new app.course.ui.CourseContentFragment());
        if (id == R.id.menu_course_folders) return openCourseTab(new app.course.ui.CourseFolderFragment());
        if (id == R.id.menu_course_feed) return openCourseTab(new app.course.ui.CourseFeedFragment());
        if (id == R.id.menu_course_videos) return openCourseTab(new app.course.ui.CourseVideosFragment());
        if (id == R.id.menu_course_syllabus) return openCourseTab(new app.course.ui.CourseSyllabusFragment());
        if (id == R.id.menu_course_updates) return openCourseTab(new app.course.ui.CourseUpdatesFragment());
        if (id == R.id.menu_course_tests) return openCourseTab(new app.course.ui.CourseTestsFragment());
        if (id == R.id.menu_course_doubts) return openCourseTab(new app.course.ui.CourseDoubtsFragment());
        if (id == R.id.menu_course_resources) return openCourseTab(new app.course.ui.CourseResourcesFragment());
        if (id == R.id.menu_course_notes) return openCourseTab(new app.course.ui.CourseNotesFragment());
        if (id == R.id.menu_course_pages) return openCourseTab(new app.course.ui.PagedCourseFragment());
        if (id == R.id.menu_ep_special) { startActivity(new android.content.Intent(this, EPSpecialWatchActivity.class)); return true; }
        if (id == R.id.menu_live_class_unpaid) { startActivity(new android.content.Intent(this, CourseExploreActivity.class).putExtra("live_class", true)); return true; }
        if (id == R.id.menu_course_quiz) return openCourseTab(new app.course.ui.CourseQuizFragment());
        if (id == R.id.menu_books) { startActivity(new android.content.Intent(this, StoreActivity.class)); return true; }
        if (id == R.id.menu_pdf_categories) { startActivity(new android.content.Intent(this, PDFDynamicCategoryActivity.class)); return true; }
        if (id == R.id.menu_offline_centres) { startActivity(new android.content.Intent(this, OfflineCenterCoursesActivity.class)); return true; }
        if (id == R.id.menu_instant_doubts) return openCourseTab(new app.course.ui.CourseInstantDoubtsFragment());
        return super.onOptionsItemSelected(item);
    }

    /** Shows a course tab for the course the user opened last (CourseViewModel's course model), as its "courseid". */
    public boolean openCourseTab(androidx.fragment.app.Fragment tab) {
        // getCourseModel is null until a course has been set on the activity-scoped
        // CourseViewModel. In that case "courseid" is stored as null and the tab gets no id.
        com.tornevo.core.model.CourseModel course = new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.CourseViewModel.class).getCourseModel();
        Bundle args = new Bundle();
        args.putString("courseid", course == null ? null : course.getId());
        tab.setArguments(args);
        // Each call adds one back-stack entry, so opening two tabs in a row needs two back
        // presses, or one handleNavigation.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab).addToBackStack(null).commit();
        return true;
    }

    /** Back to the home screen. */
    public void handleNavigation() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry added with addToBackStack,
        // leaving only the home placed in onCreate. Example: home, then Current affairs, then a
        // course tab; after this call both entries are popped and the home shows. The pop runs
        // asynchronously.
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Opens the test series of a course card (TestSeriesActivity with the course's ids). */
    public void showTestSeries(com.tornevo.core.model.CourseModel course, String courseId, String testSeriesId, String isPaid) {
        // course must be non-null, because only its name is read. The ids come in as separate
        // arguments and are not taken from course.
        startActivity(new android.content.Intent(this, TestSeriesActivity.class).putExtra("title", course.getCourseName())
                .putExtra("course_id", courseId).putExtra("test_series_id", testSeriesId).putExtra("isPaid", isPaid));
    }

    /** Hides the progress shown while a screen loads (see BaseFragment.showNoInternet). */
    public void showNoInternet() {
    }

    /** The classic home when it is shown (its feed and counselling), else null. */
    public HomeFragment home() {
        // An empty container yields null, and instanceof is false for null, so that case returns
        // null as well.
        androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        // Null is also returned while HomeFragment2 is the home or any stacked screen covers the
        // home.
        return shown instanceof HomeFragment ? (HomeFragment) shown : null;
    }

    /** Asks for a line of text (the menu's eligibility, link and report), then hands it on. */
    public void askText(int title, java.util.function.Consumer<String> then) {
        // A new EditText is created for each call, so earlier input is never prefilled.
        android.widget.EditText input = new android.widget.EditText(this);
        // Only an OK button is set. Dismissing with back or an outside tap closes the dialog
        // without calling then.
        new android.app.AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> then.accept(input.getText().toString().trim())).show();
    }

    /** The YouTube classes of the exam chosen last (YOUTUBE_EXAM_ID, FreeClassActivity); none chosen yet, the free classes' exams to choose from. */
    public void showYoutubeClasses() {
        android.content.SharedPreferences prefs = AppUtils.getDefaultPrefs(this);
        // The check is for the key, not its value. On first use no fragment is added;
        // FreeClassActivity starts so an exam can be chosen.
        if (!prefs.contains("YOUTUBE_EXAM_ID")) {
            startActivity(new android.content.Intent(this, FreeClassActivity.class));
            return;
        }
        Bundle args = new Bundle();
        args.putString("examid", prefs.getString("YOUTUBE_EXAM_ID", null));
        // YOUTUBE_EXAM_NAME is read separately and is null if only the id was ever stored.
        args.putString("examName", prefs.getString("YOUTUBE_EXAM_NAME", null));
        // The classes fragment goes on the back stack, so back returns to the home.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, androidx.fragment.app.Fragment.instantiate(this, app.course.ui.YoutubeClassFragment.class.getName(), args)).addToBackStack(null).commit();
    }
}
