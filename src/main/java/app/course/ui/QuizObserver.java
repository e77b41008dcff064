/*
 * One observer class serves two quiz LiveData streams, and the type passed to the constructor
 * picks which one. Type 0 takes a finished flag: it fills the progress bar, enables submit, then
 * either writes the responses to a JSON file and uploads it through Amplify Storage, or asks for
 * access. Any other type takes a QuizQuestionsModel, stores it on the fragment, hides the loading
 * layout and displays the quiz. Both branches read and write the QuizFragment's fields directly.
 */
package app.course.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.amplifyframework.core.Amplify;
import com.tornevo.core.model.QuizQuestionsModel;

import viewmodel.QuizUploadViewModel;
import app.callbacks.QuizViewModel;
import app.callbacks.UploadFailureListener;
import app.callbacks.UploadSuccessListener;
import com.google.gson.Gson;
import logging.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public final class QuizObserver implements Observer<Object> {
    /**
     * 0 selects the completion branch; every other value selects the questions branch.
     */
    public final int type;
    public final QuizFragment fragment;

    public QuizObserver(QuizFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                QuizFragment fragment = this.fragment;
                // value must be a non-null Boolean, because unboxing null throws
                // NullPointerException.
                Boolean finished = (Boolean) value;
                // A false value changes nothing.
                if (finished) {
                    // Setting the progress to the question count shows the bar as complete.
                    fragment.binding.progressBar.setProgress(fragment.questions.size());
                    fragment.binding.submitButton.setEnabled(true);
                    fragment.binding.submitButton.setEnabled(true);
                    QuizUploadViewModel uploadViewModel = fragment.uploadViewModel;
                    Context context = fragment.requireContext();
                    int quizId = fragment.quizId;
                    QuizViewModel quizViewModel = fragment.quizViewModel;
                    // The responses are serialized before the upload check, so they are built even
                    // when access must be requested.
                    String response = new Gson().toJson(quizViewModel.responses);
                    if (uploadViewModel.canUpload()) {
                        fragment.onUploadStarted();
                        String folder = "msstudy_guru/" + quizId + "/";
                        // The millisecond timestamp gives each upload its own key; for example,
                        // quizId 7 gives a key ending in 7/quiz_response_<millis>.json.
                        String fileName = "quiz_response_" + System.currentTimeMillis() + ".json";
                        // the responses are written to a local file first and then uploaded
                        File file = new File(context.getFilesDir(), fileName);
                        // If the write fails, onUploadFailed runs and the method returns before
                        // any upload starts.
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                            writer.append(response);
                            writer.close();
                        } catch (Exception e) {
                            Logger.log("Upload failed - %s", e.getMessage());
                            fragment.onUploadFailed();
                            return;
                        }
                        // The upload runs asynchronously; the success or failure listener reports
                        // back to the fragment.
                        Amplify.Storage.uploadFile(folder + fileName, file, new UploadSuccessListener(uploadViewModel, quizId, fragment), new UploadFailureListener(fragment));
                    } else {
                        // Without upload access, the fragment is asked to request it, and the
                        // responses serialized above are not stored.
                        uploadViewModel.requestAccess(fragment, 1001);
                    }
                }
                return;
            }
            default: {
                QuizFragment fragment = this.fragment;
                // The value must be a QuizQuestionsModel, or the cast throws; it is stored on the
                // fragment before being displayed.
                QuizQuestionsModel model = fragment.quizQuestions = (QuizQuestionsModel) value;
                fragment.binding.loadingLayout.setVisibility(View.GONE);
                fragment.displayQuiz(model);
                return;
            }
        }
    }
}
