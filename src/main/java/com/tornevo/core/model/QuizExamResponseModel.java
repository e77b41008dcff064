/*
 * Reply with a numeric status and the QuizExam list.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuizExamResponseModel {
    private int status;
    private List<QuizExam> data;

    public int getStatus() { return status; }

    public List<QuizExam> getData() { return data; }
}
