/*
 * One quiz question: id, text, a list of TestOptionModel options and the answer string, all
 * read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuizQuestionsModel {
    private String id;
    private String question;
    private List<TestOptionModel> options;
    private String answer;

    public String getId() { return id; }

    public String getQuestion() { return question; }

    public List<TestOptionModel> getOptions() { return options; }

    public String getAnswer() { return answer; }
}
