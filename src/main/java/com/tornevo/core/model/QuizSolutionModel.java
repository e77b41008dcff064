/*
 * Result of one quiz: its id, four int counts, the questions and the recorded responses, all
 * read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuizSolutionModel {
    private String quiz_id;
    /**
     * The counts are stored as given; nothing here derives them from the lists or checks that they
     * add up to total.
     */
    private int total;
    private int correct;
    private int incorrect;
    private int unattempted;
    private List<QuizQuestionsModel> questions;
    private List<QuizQuestionResponseModel> responses;

    public String getQuiz_id() { return quiz_id; }

    public int getTotal() { return total; }

    public int getCorrect() { return correct; }

    public int getIncorrect() { return incorrect; }

    public int getUnattempted() { return unattempted; }

    public List<QuizQuestionsModel> getQuestions() { return questions; }

    public List<QuizQuestionResponseModel> getResponses() { return responses; }
}
