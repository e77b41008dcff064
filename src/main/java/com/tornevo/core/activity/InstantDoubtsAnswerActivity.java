/*
 * Uploads the cropped doubt photo from SAVED_IMAGE_BASE64 to Amplify Storage, reports the upload's
 * outcome through onDoubtSubmitted, and submits the doubt on success. When the server returns a
 * doubt id, it asks for the answer, and the "Check answer" button asks again. Here hideLoading
 * shows the progress dialog and showNoInternet dismisses it. showLoading also shows it by calling
 * hideLoading, while errors, empty states, messages and onDestroy dismiss it.
 */
package com.tornevo.core.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.amplifyframework.core.Amplify;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.msstudy.guru.R;
import com.tornevo.core.model.InstantDoubtsAnswerModel;
import com.tornevo.core.model.InstantDoubtsData;

import java.io.ByteArrayInputStream;

import app.callbacks.InstantDoubtsErrorHandler;
import app.callbacks.UploadResultConsumer;
import app.databinding.InstantDoubtsAnswerBinding;
import app.ui.callback.InstantDoubtsCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import base.BaseActivity;

/**
 * The instant doubt after Upload: sends the cropped photo (SAVED_IMAGE_BASE64) to storage, submits
 * the stored photo's URL as a doubt, and shows the teacher's answer (text, and a video when it has
 * one) once the server has it; "Check answer" asks again.
 */
public class InstantDoubtsAnswerActivity extends BaseActivity implements InstantDoubtsCallback {
    public InstantDoubtsAnswerBinding binding;
    public InstantDoubtsErrorHandler viewModel;
    public ImageView fullScreenButton;
    public boolean isFullScreen = false;
    public SimpleExoPlayer player;
    /**
     * Stays null until showDoubtData runs. Until then the "Check answer" button does nothing.
     */
    public String doubtId;
    /**
     * Created lazily in hideLoading and non-cancelable, so the user waits for the upload or the
     * reply.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InstantDoubtsAnswerBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(InstantDoubtsErrorHandler.class);
        fullScreenButton = binding.playerView.findViewById(R.id.exo_fullscreen_icon);
        fullScreenButton.setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        binding.checkAnswer.setOnClickListener(v -> {
            if (doubtId != null) viewModel.fetchAnswer(this, doubtId);
        });
        String photo = AppUtils.getDefaultPrefs(this).getString("SAVED_IMAGE_BASE64", "");
        if (AppUtils.isNullOrEmptyText(photo)) {
            binding.answerStatus.setText(R.string.take_photo_of_doubt);
            // Without a saved photo nothing is uploaded and no progress is shown; only the prompt
            // remains.
            return;
        }
        byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
        binding.doubtPhoto.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        // The user id plus the current millisecond keeps keys distinct across one user's
        // submissions, for example "instant_doubts/42_1700000000000.jpg".
        String key = "instant_doubts/" + new LoadingDialog(this).getUserId() + "_" + System.currentTimeMillis() + ".jpg";
        // Shows the progress dialog for the upload, despite the method's name.
        hideLoading();
        try {
            // The two consumers receive the success result and the storage error. The numbers 0
            // and 1 tell them apart.
            Amplify.Storage.uploadInputStream(key, new ByteArrayInputStream(bytes),
                    new UploadResultConsumer(this, 0), new UploadResultConsumer(this, 1));
        } catch (RuntimeException e) {
            // A synchronous failure is reported like a failed upload. String.valueOf turns a null
            // message into "null" rather than throwing.
            onDoubtSubmitted(false, String.valueOf(e.getMessage()), null);
        }
    }

    @Override
    public void onDoubtSubmitted(boolean hasImage, String message, String title) {
        // Dismisses the upload progress before either outcome is handled.
        showNoInternet();
        if (hasImage) {
            // The title passed here is forwarded to submitDoubt, which sends the doubt to the
            // server.
            viewModel.submitDoubt(this, title);
        } else {
            binding.answerStatus.setText(message);
            showToast(message);
        }
    }

    @Override
    public void showDoubtData(InstantDoubtsData data) {
        doubtId = data.getId();
        binding.answerStatus.setText(R.string.waiting_for_answer);
        // Asks for the answer right away; a reply with no answer leaves the waiting text in place.
        viewModel.fetchAnswer(this, doubtId);
    }

    @Override
    public void showDoubtAnswer(InstantDoubtsAnswerModel model) {
        // A null answer means the teacher has not replied yet. The status stays "waiting" so the
        // user can check again.
        if (model == null) {
            binding.answerStatus.setText(R.string.waiting_for_answer);
            return;
        }
        binding.answerStatus.setText(R.string.instant_doubt_answer);
        binding.answerText.setText(model.getAnswer());
        // The null-player check means repeated checks reuse the first player instead of building
        // another.
        if (!AppUtils.isNullOrEmptyText(model.getVideoUrl()) && player == null) {
            binding.playerView.setVisibility(View.VISIBLE);
            player = new SimpleExoPlayer.Builder(this).build();
            binding.playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(model.getVideoUrl()));
            player.prepare();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releases the decoder and media resources. The field is then cleared so nothing uses
            // the released player.
            player.release();
            player = null;
        }
        // Dismisses a dialog still showing, since a dialog left open when its activity is
        // destroyed leaks its window.
        showNoInternet();
    }

    @Override
    public void showNoInternet() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        hideLoading();
    }

    /** Shows the progress while a request runs (as the app's screens name it). */
    @Override
    public void hideLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void showError() {
        showNoInternet();
    }

    @Override
    public void showEmptyState() {
        showNoInternet();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showNoInternet();
        showToast(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
