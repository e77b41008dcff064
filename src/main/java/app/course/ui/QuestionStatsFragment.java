/*
 * Fetches the questions of testId and shows two rows in a list built in code: the total number of
 * questions and the number the user attempted. Both numbers are formatted by a
 * QuestionCountFormatter bound to this fragment.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.msstudy.guru.R;

import java.util.List;

import adapter.DetailItemAdapter;
import app.callbacks.TestSeriesViewModel;

/** The question statistics of a result's test (testId): its questions and those the user answered; its counts come from QuestionCountFormatter. */
public class QuestionStatsFragment extends BaseFragment {
    public String testId;
    public RecyclerView stats;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stats = new RecyclerView(requireContext());
        stats.setLayoutManager(new LinearLayoutManager(requireContext()));
        new ViewModelProvider(this).get(TestSeriesViewModel.class).fetchTestQuestions(this, testId, data -> {
            if (getView() == null) return; // left before the answer
            int attempted = 0;
            for (JsonElement question : data) {
                // A question counts only when it has a "selected" member with non-empty text. For
                // example, 10 questions with 7 such answers give rows for 10 and 7.
                if (question.getAsJsonObject().has("selected") && !question.getAsJsonObject().get("selected").getAsString().isEmpty()) attempted++;
            }
            // One formatter formats both numbers.
            QuestionCountFormatter count = new QuestionCountFormatter(this);
            stats.setAdapter(new DetailItemAdapter(List.of(getString(R.string.question_stats_total, count.getFormattedValue(data.size())),
                    getString(R.string.question_stats_attempted, count.getFormattedValue(attempted)))));
        });
        return stats;
    }
}
