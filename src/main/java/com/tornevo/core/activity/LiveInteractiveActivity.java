/*
 * Shows a live class's quiz question in a toolbar that is the whole content view.
 * LiveQuizRepository pushes each quiz, or the absence of one, to this callback while the activity
 * lives. onDestroy stops the listener for the same video id.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.DispatchViewClickListener;
import com.msstudy.guru.R;
import com.tornevo.core.model.LiveQuizResponseModel;

import app.callback.LiveQuizCallback;
import app.callbacks.LiveQuizRepository;
import base.BaseActivity;

/**
 * The live class (extra "videoId", "live" when absent) with its live quiz: the current question, from LiveQuizRepository,
 * is the toolbar's title. Its toolbar back button goes back (DispatchViewClickListener kind 8).
 */
public class LiveInteractiveActivity extends BaseActivity implements LiveQuizCallback {
    public LiveQuizRepository quizRepository;
    public Toolbar toolbar;
    public String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the content view, so the toolbar is the only
        // view on this screen.
        toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.layout_toolbar, null);
        setContentView(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_icons8_go_back);
        toolbar.setNavigationOnClickListener(new DispatchViewClickListener(this));
        // Falls back to "live" when the intent has no videoId extra. The same value is later used
        // to stop listening.
        videoId = getIntent().getStringExtra("videoId") == null ? "live" : getIntent().getStringExtra("videoId");
        quizRepository = new ViewModelProvider(this).get(LiveQuizRepository.class);
        quizRepository.listenForQuiz(this, videoId);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so listening stops while the activity is still intact.
        quizRepository.stopListening(videoId);
        super.onDestroy();
    }

    @Override
    public void onNoQuiz() {
        toolbar.setTitle("");
    }

    @Override
    public void onQuizReceived(LiveQuizResponseModel model) {
        // Saves the quiz id before showing the question, so the stored current quiz matches the
        // one shown.
        quizRepository.saveCurrentQuizId(model.getQuiz_id());
        toolbar.setTitle(model.getQuestion());
    }
}
