/*
 * Shows a subjective test's status and takes an uploaded answer sheet for it. onCreate stores the
 * "subjective" extra under TEST_SUBJECTIVE_MODEL when present, titles the screen from
 * getSubjectiveModel, adds the download fragment on a first start and fetches the result. The
 * upload button opens a PDF picker. A picked file is copied into app storage and sent by
 * TestUploadViewModel, whose success callback fetches the result again so the status line updates.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;

import java.io.File;

import app.callbacks.TestSubjectiveViewModel;
import app.callbacks.TestUploadViewModel;
import app.course.ui.TestSubjectiveDownloadFragment;
import app.ui.callback.TestSubjectiveCallback;
import app.ui.callback.TestUploadListener;
import base.BaseActivity;

/**
 * A subjective test (extra "subjective": its model as JSON, kept as TEST_SUBJECTIVE_MODEL): the
 * question paper's download action, the upload of an answer sheet, and the user's result.
 */
public class TestSubjectiveActivity extends BaseActivity implements TestSubjectiveCallback, TestUploadListener {
    public TestSubjectiveViewModel viewModel;
    public TextView statusText;
    public int selectedQuestion;
    /**
     * Request code that ties onActivityResult back to the answer-sheet picker.
     */
    static final int PICK_ANSWER_SHEET = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_subjective);
        statusText = findViewById(R.id.subjective_status);
        viewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
        if (getIntent().hasExtra("subjective")) {
            // commit writes synchronously, so the stored JSON is in place before
            // getSubjectiveModel is read below.
            viewModel.editor.putString("TEST_SUBJECTIVE_MODEL", getIntent().getStringExtra("subjective")).commit();
        }
        showSubjective(viewModel.getSubjectiveModel());
        if (savedInstanceState == null) {
            // Added only on a first start; after a restore the fragment manager brings back the
            // existing one.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.subjective_container, new TestSubjectiveDownloadFragment(this)).commit();
        }
        // The answer sheet: a file the user picks, sent once it is copied into the app's files.
        findViewById(R.id.upload_answer_sheet).setOnClickListener(v -> startActivityForResult(
                new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("application/pdf"), PICK_ANSWER_SHEET));
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result with no URI.
        if (requestCode != PICK_ANSWER_SHEET || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // One file per test id, e.g. id 12 gives answer_sheet_12.pdf, and REPLACE_EXISTING lets a
        // later pick overwrite the earlier sheet.
        File sheet = new File(getFilesDir(), "answer_sheet_" + viewModel.getSubjectiveModel().getId() + ".pdf");
        try (java.io.InputStream in = getContentResolver().openInputStream(data.getData())) {
            java.nio.file.Files.copy(in, sheet.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException | RuntimeException e) {
            onTestUploadFailed();
            return;
        }
        // Runs only after the copy has finished and the stream is closed, so the whole file is on
        // disk.
        uploadAnswerSheet(sheet);
    }

    @Override
    public void showSubjective(TestSubjectiveModel subjectiveModel) {
        setTitle(subjectiveModel.getTitle());
    }

    @Override
    public void refresh() {
        viewModel.fetchTestSubjectiveResult(viewModel.getSubjectiveModel().getId(), this);
    }

    @Override
    public void onQuestionSelected(int position) {
        selectedQuestion = position;
    }

    @Override
    public void showTestSubjectiveResult(TestSubjectiveResultModel result) {
        // A null result leaves the previous status text as it was.
        if (result == null) return;
        // Marks not yet given show as a dash.
        statusText.setText(getString(R.string.subjective_status, result.getStatus(), result.getMarks() == null ? "-" : result.getMarks()));
    }

    /** Sends an answer sheet the user picked; the result is shown again once the server has the attempt. */
    public void uploadAnswerSheet(File sheet) {
        new ViewModelProvider(this).get(TestUploadViewModel.class).uploadAnswerSheet(sheet, viewModel.getSubjectiveModel().getId(), this);
    }

    @Override
    public void onTestAttemptUpdated() {
        showToast(getString(R.string.answer_sheet_uploaded));
        // Fetching again replaces the status line with the attempt just sent.
        refresh();
    }

    @Override
    public void onTestUploadFailed() {
        showToast(getString(R.string.answer_sheet_upload_failed));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showDialog(String title, String message, int type) {
        showToast(message);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
