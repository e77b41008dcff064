/*
 * Carries the user id, test id and answer sheet of a test attempt update, set only through its
 * constructor.
 */
package com.tornevo.core.model;

public class UpdateTestAttemptRequestModel {
    private String user_id;
    private String test_id;
    private String answer_sheet;

    public UpdateTestAttemptRequestModel(String userId, String testId, String answerSheet) {
        this.user_id = userId;
        this.test_id = testId;
        this.answer_sheet = answerSheet;
    }
}
