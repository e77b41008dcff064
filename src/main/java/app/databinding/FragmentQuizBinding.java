/*
 * Binds the twelve child views of the fragment_quiz layout to fields under a FrameLayout root.
 * bind resolves the ids from one array in a loop and throws a NullPointerException naming the
 * first id it cannot find, so a binding it returns has no null fields. The constructor is private,
 * so inflate and bind are the only ways to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_quiz.xml. */
public final class FragmentQuizBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView quizTitle;
    public final ProgressBar progressBar;
    public final LinearLayout questionLayout;
    public final TextView questionText;
    public final RadioGroup optionGroup;
    public final Button nextButton;
    public final Button submitButton;
    public final LinearLayout resultLayout;
    public final TextView scoreText;
    public final Button rankButton;
    public final LinearLayout solutionContainer;
    public final LinearLayout loadingLayout;

    private FragmentQuizBinding(FrameLayout rootView, TextView quizTitle, ProgressBar progressBar, LinearLayout questionLayout,
                                TextView questionText, RadioGroup optionGroup, Button nextButton, Button submitButton,
                                LinearLayout resultLayout, TextView scoreText, Button rankButton, LinearLayout solutionContainer,
                                LinearLayout loadingLayout) {
        this.rootView = rootView;
        this.quizTitle = quizTitle;
        this.progressBar = progressBar;
        this.questionLayout = questionLayout;
        this.questionText = questionText;
        this.optionGroup = optionGroup;
        this.nextButton = nextButton;
        this.submitButton = submitButton;
        this.resultLayout = resultLayout;
        this.scoreText = scoreText;
        this.rankButton = rankButton;
        this.solutionContainer = solutionContainer;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentQuizBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentQuizBinding bind(View rootView) {
        // Position in this array is the index read back below: views[0] is quiz_title and
        // views[11] is loading_layout. Adding or reordering an id means updating the casts in the
        // same order.
        int[] ids = {R.id.quiz_title, R.id.progress_bar, R.id.question_layout, R.id.question_text, R.id.option_group,
                R.id.next_button, R.id.submit_button, R.id.result_layout, R.id.score_text, R.id.rank_button,
                R.id.solution_container, R.id.loading_layout};
        View[] views = new View[ids.length];
        // Looks ids up in array order and stops at the first miss, so later ids are not searched
        // once one fails.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its full resource name for the
                // message. For example, if option_group at index 4 is missing, indices 0 to 3 have
                // been found, the loop throws here, and ids 5 to 11 are never looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts follow the array order. A view that exists but has another type throws
        // ClassCastException here, not the NullPointerException above.
        return new FragmentQuizBinding((FrameLayout) rootView, (TextView) views[0], (ProgressBar) views[1], (LinearLayout) views[2],
                (TextView) views[3], (RadioGroup) views[4], (Button) views[5], (Button) views[6], (LinearLayout) views[7],
                (TextView) views[8], (Button) views[9], (LinearLayout) views[10], (LinearLayout) views[11]);
    }
}
