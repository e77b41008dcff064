package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.model.QuizTitleModel;

import base.BaseActivity;

/** The attempt screen of a recorded class's quiz; its content is not in the first commit. Takes the "quizTitleModel" extra. */
public class VideoQuizAttemptActivity extends BaseActivity {
    public QuizTitleModel quizTitleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizTitleModel = (QuizTitleModel) getIntent().getSerializableExtra("quizTitleModel");
        setTitle(quizTitleModel.getTitle());
    }
}
