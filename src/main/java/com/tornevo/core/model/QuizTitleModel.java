/*
 * One quiz listing that implements Serializable. total_questions and attempted are strings, so a
 * caller must parse them before doing any arithmetic.
 */
package com.tornevo.core.model;

import java.io.Serializable;

public class QuizTitleModel implements Serializable {
    private String id;
    private String title;
    private String exam;
    private String total_questions;
    private String attempted;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getExam() { return exam; }

    public String getTotal_questions() { return total_questions; }

    public String getAttempted() { return attempted; }
}
