package com.tornevo.core.activity;

import android.os.Bundle;

import com.msstudy.guru.R;
import com.tornevo.core.model.QuizTitleModel;

import app.course.ui.QuizFragment;
import base.BaseActivity;

/** The attempt of a recorded class's quiz (extra "quizTitleModel"): the app's quiz player, which stores the attempt as a daily quiz's. */
public class VideoQuizAttemptActivity extends BaseActivity {
    public QuizTitleModel quizTitleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizTitleModel = (QuizTitleModel) getIntent().getSerializableExtra("quizTitleModel");
        setTitle(quizTitleModel.getTitle());
        setContentView(R.layout.activity_daily_quiz);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dq_fragment_container, new QuizFragment(quizTitleModel, R.id.dq_fragment_container, false))
                    .commit();
        }
    }
}
