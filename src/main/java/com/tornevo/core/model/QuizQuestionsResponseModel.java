/*
 * Reply with a numeric status and the QuizQuestionsModel list under data.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuizQuestionsResponseModel {
    private int status;
    private List<QuizQuestionsModel> data;

    public int getStatus() { return status; }

    public List<QuizQuestionsModel> getData() { return data; }
}
