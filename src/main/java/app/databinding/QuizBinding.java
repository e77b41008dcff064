/*
 * Holds a LinearLayout root, an empty-state binding and the quiz list RecyclerView. There is no
 * inflate or bind, so instances come from the public constructor, which stores the views as given.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;

/** View binding of res/layout/fragment_quiz_list.xml and fragment_course_quiz.xml (same views). */
public final class QuizBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The nested binding gives access to the empty-state views, such as its noDataText.
     */
    public final EmptyStateBinding noDataLayout;
    public final RecyclerView quizListRecycler;

    public QuizBinding(LinearLayout rootView, EmptyStateBinding noDataLayout, RecyclerView quizListRecycler, int variant) {
        this.rootView = rootView;
        this.noDataLayout = noDataLayout;
        this.quizListRecycler = quizListRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
