/*
 * Holds one subjective attempt's outcome as strings: id, test, user, answer sheet, status and
 * marks; only user_id lacks a getter.
 */
package com.tornevo.core.model;

public class TestSubjectiveResultModel {
    private String id;
    private String test_id;
    private String user_id;
    private String answer_sheet;
    private String status;
    private String marks;

    public String getId() { return id; }

    public String getTest_id() { return test_id; }

    public String getAnswer_sheet() { return answer_sheet; }

    public String getStatus() { return status; }

    public String getMarks() { return marks; }
}
