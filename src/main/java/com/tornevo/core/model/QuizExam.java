/*
 * An id and an exam string, read-only.
 */
package com.tornevo.core.model;

public class QuizExam {
    private String id;
    private String exam;

    public String getId() { return id; }

    public String getExam() { return exam; }
}
