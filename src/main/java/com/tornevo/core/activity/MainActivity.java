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
        if (id == R.id.menu_books) { startActivity(new android.content.Intent(this, StoreActivity.class)); return true; }
        if (id == R.id.menu_pdf_categories) { startActivity(new android.content.Intent(this, PDFDynamicCategoryActivity.class)); return true; }
        if (id == R.id.menu_offline_centres) { startActivity(new android.content.Intent(this, OfflineCenterCoursesActivity.class)); return true; }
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
