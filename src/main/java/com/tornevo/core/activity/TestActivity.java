/*
 * Runs a multiple-choice test one question at a time. onCreate wires Previous and Next, then
 * fetches the questions of the saved test id through TestSeriesViewModel and shows the first.
 * onQuestionChanged is the one render path: buttons and option taps all go through it, and it sets
 * currentIndex, rebuilds the option list with the stored pick and relabels Next. submit turns
 * picks into answers and sends them; on a score it toasts it and closes the screen.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.msstudy.guru.R;
import com.tornevo.core.model.TestQuestionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.TestSeriesViewModel;
import app.ui.adapters.TestOptionAdapter;
import app.ui.callback.TestQuestionCallback;
import app.util.AppUtils;
import base.BaseActivity;

/**
 * Takes the test whose sections were shown (CURRENT_TEST_ID, saved by TestSectionActivity): one question at a time
 * with its options (a tap picks one, shown green); Previous and Next move through onQuestionChanged, and on the last
 * question Submit sends the picks, which the server checks and lists under the test's results.
 */
public class TestActivity extends BaseActivity implements TestQuestionCallback {
    public List<TestQuestionModel> questions = new ArrayList<>();
    /** The picked option's row (1-based) by question index. */
    public final Map<Integer, Integer> picks = new LinkedHashMap<>();
    /**
     * Position in questions of the question on screen; only onQuestionChanged sets it.
     */
    public int currentIndex;
    public String testId;
    public TestSeriesViewModel viewModel;
    public TextView questionText;
    public RecyclerView optionList;
    public Button previousButton;
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_test_solution);
        testId = AppUtils.getDefaultPrefs(this).getString("CURRENT_TEST_ID", "");
        questionText = findViewById(R.id.question_text);
        optionList = findViewById(R.id.option_list);
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        optionList.setLayoutManager(new LinearLayoutManager(this));
        // The first question has no predecessor; onQuestionChanged enables Previous again from
        // index 1 on, which keeps currentIndex - 1 in range.
        previousButton.setEnabled(false);
        previousButton.setOnClickListener(v -> onQuestionChanged(questions.get(currentIndex - 1), questions, currentIndex - 1));
        nextButton.setOnClickListener(v -> {
            // The same button submits on the last question, e.g. with five questions index 3 moves
            // to 4 and index 4 submits.
            if (currentIndex < questions.size() - 1) onQuestionChanged(questions.get(currentIndex + 1), questions, currentIndex + 1);
            else submit();
        });
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        viewModel.fetchTestQuestions(null, testId, data -> {
            questions = new Gson().fromJson(data, new TypeToken<List<TestQuestionModel>>() { }.getType());
            // With no questions nothing is drawn, and since size - 1 is then -1 a tap on Next goes
            // straight to submit.
            if (!questions.isEmpty()) onQuestionChanged(questions.get(0), questions, 0);
        });
    }

    /** Shows the question at index request with its options, the picked one green. */
    @Override
    public void onQuestionChanged(TestQuestionModel info, List<TestQuestionModel> data, int request) {
        currentIndex = request;
        questionText.setText(Html.fromHtml(info.getQuestion()));
        List<Integer> picked = picks.containsKey(request) ? Collections.singletonList(picks.get(request)) : Collections.emptyList();
        optionList.setAdapter(new TestOptionAdapter(info.getOptions(), this, picked) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(v -> {
                    // The row is stored 1-based, e.g. the third option as 3, and the question is
                    // redrawn so the new pick shows green.
                    picks.put(request, position + 1);
                    onQuestionChanged(info, data, request);
                });
            }
        });
        previousButton.setEnabled(request > 0);
        nextButton.setText(request < data.size() - 1 ? R.string.test_next : R.string.quiz_submit);
    }

    /** Sends the picked options (a question left unanswered is not sent); the checked score ends the test. */
    public void submit() {
        JsonArray answers = new JsonArray();
        // Answers go out in the order questions were first answered, not by index; changing a pick
        // keeps its entry's place in the LinkedHashMap.
        for (Map.Entry<Integer, Integer> pick : picks.entrySet()) {
            TestQuestionModel question = questions.get(pick.getKey());
            JsonObject answer = new JsonObject();
            answer.addProperty("question_id", question.getQuestionId());
            // The stored row minus one is the option's position; the option's own number is sent,
            // which need not match its row.
            answer.addProperty("selected", String.valueOf(question.getOptions().get(pick.getValue() - 1).getOptionNumber()));
            answers.add(answer);
        }
        // Blocks a second submit while the request runs; the callback enables the button again.
        nextButton.setEnabled(false);
        viewModel.submitTest(testId, answers, result -> {
            nextButton.setEnabled(true);
            // On failure the screen stays open with the picks kept, so a later Submit sends them
            // again.
            if (result == null) {
                Toast.makeText(this, R.string.quiz_upload_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, getString(R.string.quiz_score, result.get("correct").getAsInt(), result.get("total").getAsInt(),
                    result.get("correct").getAsInt(), result.get("incorrect").getAsInt(), result.get("unattempted").getAsInt()), Toast.LENGTH_LONG).show();
            finish();
        });
    }
}
