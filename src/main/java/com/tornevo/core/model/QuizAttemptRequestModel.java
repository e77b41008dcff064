/*
 * Request body of one quiz attempt. The constructor copies camelCase arguments into snake_case
 * fields and stores the given responses list itself, not a copy, so later changes to that list
 * show here.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuizAttemptRequestModel {
    private String user_id;
    private String quiz_id;
    private String file_key;
    private List<QuizQuestionResponseModel> responses;

    public QuizAttemptRequestModel(String userId, String quizId, String fileKey, List<QuizQuestionResponseModel> responses) {
        this.user_id = userId;
        this.quiz_id = quizId;
        this.file_key = fileKey;
        this.responses = responses;
    }
}
