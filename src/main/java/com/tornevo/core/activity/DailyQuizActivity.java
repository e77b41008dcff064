package com.tornevo.core.activity;

import android.os.Bundle;

import com.msstudy.guru.R;

import app.course.ui.QuizCategoryFragment;
import base.BaseActivity;

/** Hosts the daily-quiz tabs and, in the same container (dq_fragment_container), the quiz screens they open. */
public class DailyQuizActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dq_fragment_container, new QuizCategoryFragment(getIntent().getStringExtra("title")))
                    .commit();
        }
    }
}
