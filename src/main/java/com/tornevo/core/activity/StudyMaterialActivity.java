package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;

import app.callbacks.StudyMaterialViewModel;
import app.course.ui.EbookFragment;
import app.course.ui.StudyFragment;
import base.BaseActivity;

/**
 * Study material: with the extra "isEBook" the e-books list, else the study tabs, whose tabs come from
 * the cached categories "1" and "2" (refreshed here for the next visit).
 */
public class StudyMaterialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        StudyMaterialViewModel viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        viewModel.loadStudyMaterial("1", null);
        viewModel.loadStudyMaterial("2", null);
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                getIntent().getBooleanExtra("isEBook", false) ? new EbookFragment() : new StudyFragment()).commit();
    }
}
