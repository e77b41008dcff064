/*
 * Lists free classes, then YouTube exams, then the YouTube study list, as titles. Each request
 * starts only inside the previous one's result handler, so the three arrive in that order. An
 * empty free-class result shows a toast but does not stop the chain. A tapped exam is saved to
 * preferences and opens the home in YouTube-classes mode. Any other item is played as a free
 * class.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.List;

import app.callbacks.HomeViewModel;
import app.ui.callback.FreeClassCallback;
import app.util.AppUtils;
import base.TitleListActivity;

/**
 * The free classes (those of the course given as extra "id", else all), then the YouTube exams and the YouTube study
 * list, by title: a class plays; an exam becomes the chosen one (YOUTUBE_EXAM_ID, YOUTUBE_EXAM_NAME) and its YouTube
 * classes open over the home (MainActivity.showYoutubeClasses).
 */
public class FreeClassActivity extends TitleListActivity implements FreeClassCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Free classes");
        HomeViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The extra is stored as an int and sent as a string. For example, an id of 7 becomes "7".
        // Without the extra the value is null, which asks for all free classes.
        String courseId = getIntent().hasExtra("id") ? String.valueOf(getIntent().getIntExtra("id", 0)) : null;
        viewModel.fetch(viewModel.apiService.getFreeClasses(courseId), this, classes -> {
            if (AppUtils.isNullOrEmptyList(classes)) {
                onFreeClassesEmpty();
            } else {
                showFreeClasses(classes);
            }
            // Nested here rather than started in parallel, so the exam list is requested only
            // after the free classes are handled.
            viewModel.fetch(viewModel.apiService.getYoutubeExams(), this, exams -> {
                showYoutubeExams(exams);
                viewModel.fetch(viewModel.apiService.getYoutubeStudy(), this, this::showYoutubeStudy);
            });
        });
    }

    @Override
    public void showFreeClasses(List<? extends FreeClassModel> data) {
        show(data, FreeClassModel::getTitle, false);
    }

    @Override
    public void showYoutubeExams(List<? extends YoutubeClassExamListModel> data) {
        show(data, YoutubeClassExamListModel::getTitle, false);
    }

    @Override
    public void showYoutubeStudy(List<? extends YoutubeClassStudyModel> data) {
        show(data, FreeClassModel::getTitle, false);
    }

    @Override
    public void onFreeClassesEmpty() {
        showToast("No free classes");
    }

    @Override
    public void open(Object item) {
        if (item instanceof YoutubeClassExamListModel) {
            YoutubeClassExamListModel exam = (YoutubeClassExamListModel) item;
            // commit() writes synchronously, so the id and name are stored before MainActivity
            // starts and reads them.
            AppUtils.getDefaultPrefs(this).edit().putString("YOUTUBE_EXAM_ID", exam.getId()).putString("YOUTUBE_EXAM_NAME", exam.getTitle()).commit();
            startActivity(new Intent(this, MainActivity.class).putExtra("youtube_classes", true));
        } else {
            // Every item that is not an exam is cast to FreeClassModel, so the study entries must
            // share that type for this cast to hold.
            play(((FreeClassModel) item).getLink(), ((FreeClassModel) item).getTitle());
        }
    }
}
