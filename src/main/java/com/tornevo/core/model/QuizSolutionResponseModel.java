/*
 * Reply with a numeric status and one QuizSolutionModel under data.
 */
package com.tornevo.core.model;

public class QuizSolutionResponseModel {
    private int status;
    private QuizSolutionModel data;

    public int getStatus() { return status; }

    public QuizSolutionModel getData() { return data; }
}
