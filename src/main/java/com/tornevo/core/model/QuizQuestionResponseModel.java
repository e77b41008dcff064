/*
 * One answered question: the question id, the selected option and the answer, fixed at
 * construction.
 */
package com.tornevo.core.model;

public class QuizQuestionResponseModel {
    private String qid;
    private String selected;
    private String answer;

    public QuizQuestionResponseModel(String qid, String selected, String answer) {
        this.qid = qid;
        this.selected = selected;
        this.answer = answer;
    }

    public String getQid() { return qid; }

    public String getSelected() { return selected; }

    public String getAnswer() { return answer; }

    /**
     * Prints all three values; qid "7", selected "B", answer "C" gives
     * QuizQuestionResponseModel{qid='7', selected='B', answer='C'}.
     */
    @Override
    public String toString() {
        return "QuizQuestionResponseModel{qid='" + qid + "', selected='" + selected + "', answer='" + answer + "'}";
    }
}
