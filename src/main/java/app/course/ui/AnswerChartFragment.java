/*
 * Counts a test's questions by the user's answer into correct, incorrect and unattempted, then
 * shows one row per group with its label and count. The question list is fetched through
 * TestSeriesViewModel for testId and the rows are built when the data arrives.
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
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import adapter.RowLayoutAdapter;
import app.callbacks.TestSeriesViewModel;

/** The answers chart of a result's test (testId): how many of the user's answers are correct, incorrect and unattempted; its labels come from AnswerLabelFormatter. */
public class AnswerChartFragment extends BaseFragment {
    /**
     * Read when the view is created, so it must be set before the fragment is shown; it is not
     * taken from arguments.
     */
    public String testId;
    public RecyclerView chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chart = new RecyclerView(requireContext());
        chart.setLayoutManager(new LinearLayoutManager(requireContext()));
        new ViewModelProvider(this).get(TestSeriesViewModel.class).fetchTestQuestions(this, testId, data -> {
            int[] counts = new int[3];
            for (JsonElement question : data) {
                JsonObject q = question.getAsJsonObject();
                String selected = q.has("selected") ? q.get("selected").getAsString() : "";
                // Index 0 is correct, 1 is incorrect and 2 is unattempted; for example selected
                // "B" with answer "B" counts as 0, "C" with answer "B" as 1, and a missing or
                // empty selection as 2 without reading "answer".
                counts[selected.isEmpty() ? 2 : selected.equals(q.get("answer").getAsString()) ? 0 : 1]++;
            }
            AnswerLabelFormatter labels = new AnswerLabelFormatter(this);
            List<String[]> rows = new ArrayList<>();
            // Labels are looked up by the same index, so label i always sits beside counts[i].
            for (int i = 0; i < counts.length; i++) rows.add(new String[]{labels.getFormattedValue(i), String.valueOf(counts[i])});
            chart.setAdapter(new RowLayoutAdapter(rows));
        });
        return chart;
    }
}
