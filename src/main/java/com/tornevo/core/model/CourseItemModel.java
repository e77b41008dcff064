package com.tornevo.core.model;

/** One entry of a course's content lists (notes, videos, tests, folders, ...), as served by course_items. */
public class CourseItemModel {
    private String id;
    private String title;

    public String getId() { return id; }

    public String getTitle() { return title; }
}
