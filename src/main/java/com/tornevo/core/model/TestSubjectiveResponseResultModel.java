/*
 * Wraps a subjective test result reply: a status and one result.
 */
package com.tornevo.core.model;

public class TestSubjectiveResponseResultModel {
    private int status;
    private TestSubjectiveResultModel result;

    public TestSubjectiveResultModel getResult() { return result; }

    @Override
    public String toString() {
        // Prints only the result's id, or null when no result came back.
        return "TestSubjectiveResponseResultModel{status=" + status + ", result=" + (result == null ? null : result.getId()) + "}";
    }
}
