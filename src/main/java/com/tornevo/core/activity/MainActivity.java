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
        setContentView(R.layout.activity_main);
        // The study tabs (StudyFragment) follow the cached study material of categories 1 and 2: fetched at the start.
        app.callbacks.StudyMaterialViewModel studyMaterial = new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.StudyMaterialViewModel.class);
        studyMaterial.loadStudyMaterial("1", null);
        studyMaterial.loadStudyMaterial("2", null);
        new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.HomeViewModel.class).getConfiguration();
        if (savedInstanceState == null) {
            // The home: the classic dashboard, or the course-centric one when the setting HOME_SCREEN is 2.
            boolean courseHome = AppUtils.getDefaultPrefs(this).getInt("HOME_SCREEN", 1) == 2;
            getSupportFragmentManager().beginTransaction().replace(R.id.container, courseHome ? new HomeFragment2() : new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /** The options menu's entries open the screens that no home control opens. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_course_home) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseWithSliderFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_pager) { getSupportFragmentManager().beginTransaction().replace(R.id.container, androidx.fragment.app.Fragment.instantiate(this, app.course.ui.CoursePagerFragment.class.getName(), new Bundle())).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_categories) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseCategoryFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_stack_courses) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.StackCourseFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_teacher_courses) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.TeacherCourseFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_youtube_classes) { getSupportFragmentManager().beginTransaction().replace(R.id.container, androidx.fragment.app.Fragment.instantiate(this, app.course.ui.YoutubeClassFragment.class.getName(), new Bundle())).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_recent_classes) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.RecentClassesFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_exam_courses) { startActivity(new android.content.Intent(this, ExampurStyleCourseActivity.class)); return true; }
        if (id == R.id.menu_course_content) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseContentFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_folders) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseFolderFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_feed) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseFeedFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_videos) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseVideosFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_syllabus) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseSyllabusFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_updates) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseUpdatesFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_tests) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseTestsFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_doubts) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseDoubtsFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_resources) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseResourcesFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_notes) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.CourseNotesFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_course_pages) { getSupportFragmentManager().beginTransaction().replace(R.id.container, new app.course.ui.PagedCourseFragment()).addToBackStack(null).commit(); return true; }
        if (id == R.id.menu_ep_special) { startActivity(new android.content.Intent(this, EPSpecialWatchActivity.class)); return true; }
        return super.onOptionsItemSelected(item);
    }

    /** Back to the home screen. */
    public void handleNavigation() {
        getSupportFragmentManager().popBackStack(null, 1);
    }

    /** Opens the test series of a course card (TestSeriesActivity with the course's ids). */
    public void showTestSeries(com.tornevo.core.model.CourseModel course, String courseId, String testSeriesId, String isPaid) {
        startActivity(new android.content.Intent(this, TestSeriesActivity.class).putExtra("title", course.getCourseName())
                .putExtra("course_id", courseId).putExtra("test_series_id", testSeriesId).putExtra("isPaid", isPaid));
    }

    /** Hides the progress shown while a screen loads (see BaseFragment.showNoInternet). */
    public void showNoInternet() {
    }
}
