/*
 * Lists quiz titles; a null entry stands for a loading row. A tap makes two calls. First the
 * callback learns which quiz was selected. Then an attempted quiz goes to the callback's
 * showQuizTitle, and an unattempted one to the listener's onItemClick. A quiz counts as attempted
 * only when its attempted field is exactly "1".
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.QuizTitleModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.QuizTitleCallback;

/**
 * Quiz titles; a null item is the loading row at the end. A tap saves the quiz as the selected one,
 * then opens its result when it was attempted, or the quiz itself.
 */
public class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_QUIZ = 0;
    private static final int TYPE_LOADING = 1;

    public interface QuizAdapterListener {
        void onItemClick(QuizTitleModel quizTitle);
    }

    public final List<QuizTitleModel> items = new ArrayList<>();
    public final QuizAdapterListener listener;
    public final QuizTitleCallback callback;

    public QuizAdapter(QuizAdapterListener listener, QuizTitleCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by null alone, so loading rows and quiz rows never share a holder.
        return items.get(position) == null ? TYPE_LOADING : TYPE_QUIZ;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_LOADING ? R.layout.item_loading : R.layout.item_quiz_title;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizTitleModel quiz = items.get(position);
        // The loading row has nothing to bind and gets no click listener.
        if (quiz == null) return;
        // Any other value, null included, counts as not attempted. For an attempted quiz with exam
        // SSC and 25 questions, the subtitle below reads "SSC | 25 Questions | Attempted".
        boolean attempted = "1".equals(quiz.getAttempted());
        ((TextView) holder.itemView.findViewById(R.id.quiz_title)).setText(quiz.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.quiz_subtitle)).setText(quiz.getExam() + " | "
                + quiz.getTotal_questions() + " Questions" + (attempted ? " | Attempted" : ""));
        holder.itemView.setOnClickListener(v -> {
            // The selection is reported before either branch runs, whichever one follows.
            callback.onQuizTitleSelected(quiz);
            if (attempted) {
                callback.showQuizTitle(quiz);
            } else {
                listener.onItemClick(quiz);
            }
        });
    }
}
