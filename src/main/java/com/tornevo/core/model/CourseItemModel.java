package com.tornevo.core.model;

/** One entry of a course's content lists (notes, videos, tests, folders, ...), as served by course_items. */
public class CourseItemModel {
    private String id;
    private String title;
    /** A course's or combo's price; a course entry's description is kept for its course page (SELECTED_GOOGLE_DRIVE_COURSE). */
    private String price;
    private String description;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getPrice() { return price; }
}
