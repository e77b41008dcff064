package com.tornevo.core.model;

import java.util.List;

/** Reply of course_items: status, message and one page of entries. */
public class CourseItemsResponse {
    private int status;
    private String message;
    private List<CourseItemModel> data;

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    public List<CourseItemModel> getData() { return data; }
}
