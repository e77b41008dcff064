/*
 * Status, message and course list arrive together, and each getter returns its field unchanged, so
 * a missing list is null.
 */
package com.tornevo.core.model;

import java.util.List;

/** Reply of the courses request. */
public class CourseListResponse {
    private int status;
    private String message;
    private List<CourseModel> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<CourseModel> getData() { return data; }
}
