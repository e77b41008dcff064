package com.tornevo.core.model;

import java.util.List;

/** A subscription's content: its courses. */
public class StudyPassContentData {
    private String id;
    private List<CourseModel> courses;

    public List<CourseModel> getCourses() { return courses; }
}
