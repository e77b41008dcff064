/*
 * Binds the two text views, button, image view and ExoPlayer PlayerView of the
 * activity_instant_doubts_answer layout to fields under a LinearLayout root. inflate builds the
 * tree, and bind finds each child once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.msstudy.guru.R;

/** View binding of res/layout/activity_instant_doubts_answer.xml. */
public final class InstantDoubtsAnswerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView answerStatus;
    public final TextView answerText;
    public final Button checkAnswer;
    public final ImageView doubtPhoto;
    /**
     * An ExoPlayer UI view rather than a platform widget; a layout that declares another class
     * under player_view fails the cast in bind.
     */
    public final PlayerView playerView;

    public InstantDoubtsAnswerBinding(LinearLayout rootView, TextView answerStatus, TextView answerText, Button checkAnswer,
                                      ImageView doubtPhoto, PlayerView playerView) {
        this.rootView = rootView;
        this.answerStatus = answerStatus;
        this.answerText = answerText;
        this.checkAnswer = checkAnswer;
        this.doubtPhoto = doubtPhoto;
        this.playerView = playerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstantDoubtsAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the new root. It is added to parent only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_instant_doubts_answer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InstantDoubtsAnswerBinding bind(View rootView) {
        // The five lookups are passed through unchecked, so any of these fields may be null.
        return new InstantDoubtsAnswerBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.answer_status),
                ViewBindings.findChildViewById(rootView, R.id.answer_text),
                ViewBindings.findChildViewById(rootView, R.id.check_answer),
                ViewBindings.findChildViewById(rootView, R.id.doubt_photo),
                ViewBindings.findChildViewById(rootView, R.id.player_view));
    }
}
