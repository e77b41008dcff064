package com.tornevo.core.model;

/** A course taught at an offline centre (center_id). */
public class OfflineCenterCourseModel {
    private String id;
    private String title;

    public String getTitle() { return title; }
}
