/*
 * Holds one test question: its id, its text and the list of TestOptionModel choices offered for
 * it.
 */
package com.tornevo.core.model;

import java.util.List;

public class TestQuestionModel {
    private String question_id;
    private String question;
    private List<TestOptionModel> options;

    public String getQuestionId() { return question_id; }

    public String getQuestion() { return question; }

    public List<TestOptionModel> getOptions() { return options; }
}
