/*
 * One multiple-choice question: quiz and question ids, the question text, exactly four option
 * strings and the answer, all read-only. The getters keep the snake_case field names, as in
 * getQuiz_id.
 */
package com.tornevo.core.model;

public class LiveQuizResponseModel {
    private String quiz_id;
    private String question_id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;

    /**
     * The no-argument constructor leaves every field null.
     */
    public LiveQuizResponseModel() {
    }

    public String getQuiz_id() { return quiz_id; }

    public String getQuestion_id() { return question_id; }

    public String getQuestion() { return question; }

    public String getOption1() { return option1; }

    public String getOption2() { return option2; }

    public String getOption3() { return option3; }

    public String getOption4() { return option4; }

    public String getAnswer() { return answer; }
}
