package com.tornevo.core.model;

/** One entry of a course's content lists (notes, videos, tests, folders, ...), as served by course_items. */
public class CourseItemModel {
    private String id;
    private String title;
    /** A course's or combo's price; a course entry's description is kept for its course page (SELECTED_GOOGLE_DRIVE_COURSE). */
    private String price;
    private String description;
    /** In a test series' lists: what a tap opens (folder, subjective, results, result, questions, history, test, ...). */
    private String kind;
    /** A subjective test's question paper. */
    private String question_pdf;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getPrice() { return price; }
    public String getKind() { return kind; }

    @Override
    public String toString() { return title; }
}
