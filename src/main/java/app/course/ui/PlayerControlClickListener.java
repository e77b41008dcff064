/*
 * One click listener type serves three controls of a TestSolutionFragment, chosen by kind: 0 steps
 * to the previous question, 1 to the next, and any other value toggles fullscreen video.
 * Navigation finds the matching solution in host.solutions through QuestionSolutionPredicate,
 * replaces a missing one with an empty model, moves currentIndex and then calls showQuestion. The
 * fullscreen toggle flips host.isFullscreen and switches the icon, system UI flags, orientation,
 * resize mode and player size together.
 */
package app.course.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import app.util.AppUtils;

import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.msstudy.guru.R;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final TestSolutionFragment host;
    public final int kind;

    public PlayerControlClickListener(TestSolutionFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Requires currentIndex > 0; at index 0 the get receives -1 and throws.
                TestQuestionModel prevQuestion = host.questions.get(host.currentIndex - 1);
                // tryFind returns the first solution whose id equals the question id, and orNull
                // turns no match into null.
                TestQuestionSolutionModel prevSolution = (TestQuestionSolutionModel) com.google.common.collect.Iterables
                        .tryFind(host.solutions, new QuestionSolutionPredicate(prevQuestion, 3)).orNull();

                host.currentQuestion = prevQuestion;
                host.currentSolution = prevSolution;

                // An empty model stands in for a missing solution, so showQuestion never receives
                // a null currentSolution.
                if (AppUtils.isNull(host.currentSolution))
                    host.currentSolution = new TestQuestionSolutionModel();

                // The index moves before showQuestion runs, so the host already sees the new
                // position while rendering.
                host.currentIndex--;
                host.showQuestion(prevQuestion);
                break;
            case 1:
                // Requires currentIndex + 1 to be below the question count, or the get throws.
                TestQuestionModel nextQuestion = host.questions.get(host.currentIndex + 1);
                TestQuestionSolutionModel nextSolution = (TestQuestionSolutionModel) com.google.common.collect.Iterables
                        .tryFind(host.solutions, new QuestionSolutionPredicate(nextQuestion, 2)).orNull();

                host.currentQuestion = nextQuestion;
                host.currentSolution = nextSolution;

                if (AppUtils.isNull(host.currentSolution))
                    host.currentSolution = new TestQuestionSolutionModel();

                host.currentIndex++;
                host.showQuestion(nextQuestion);
                break;
            default:
                // Leaving fullscreen restores visible system bars, portrait orientation, fit
                // resizing and a fixed height.
                if (host.isFullscreen) {
                    host.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(host.activity, R.drawable.exo_controls_fullscreen_enter));
                    host.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    host.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    host.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                    // The cast requires the player view to sit inside a LinearLayout.
                    LinearLayout.LayoutParams portraitParams = (LinearLayout.LayoutParams) host.playerView
                            .getLayoutParams();
                    portraitParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    portraitParams.height = host.getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
                    host.playerView.setLayoutParams(portraitParams);

                    host.isFullscreen = false;
                } else {
                    host.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(host.activity, R.drawable.exo_icon_fullscreen_exit));
                    // Immersive sticky mode hides the status and navigation bars, and they return
                    // only briefly when the user swipes from an edge.
                    host.activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    host.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // The fixed-height resize mode scales the video to fill the full-screen height
                    // set just below.
                    host.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) host.playerView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    host.playerView.setLayoutParams(params);
                    host.isFullscreen = true;
                }
                break;
        }


    }
}
