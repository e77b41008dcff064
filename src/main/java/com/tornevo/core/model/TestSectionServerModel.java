package com.tornevo.core.model;

/** A section of a test (course_items of type "test" under the test's "sections"). */
public class TestSectionServerModel {
    private String id;
    private String title;

    public String getId() { return id; }

    public String getTitle() { return title; }
}
