/*
 * Holds one subjective test: its id, title and a question_pdf reference, all strings.
 */
package com.tornevo.core.model;

public class TestSubjectiveModel {
    private String id;
    private String title;
    private String question_pdf;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getQuestion_pdf() { return question_pdf; }
}
