/*
 * Holds the solution of one question: its id, the solution text, the answer and a video reference.
 */
package com.tornevo.core.model;

public class TestQuestionSolutionModel {
    private String id;
    private String solution;
    private String answer;
    private String video;

    public String getId() { return id; }

    public String getSolution() { return solution; }

    public String getAnswer() { return answer; }

    public String getVideo() { return video; }
}
