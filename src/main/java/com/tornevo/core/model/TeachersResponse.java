/*
 * Wraps a teachers reply: a numeric status, a message and the list of TeacherModel entries it
 * returned.
 */
package com.tornevo.core.model;

import java.util.List;

/** Reply of a course's teachers list. */
public class TeachersResponse {
    private int status;
    private String message;
    private List<TeacherModel> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<TeacherModel> getData() { return data; }
}
