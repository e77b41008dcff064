/*
 * Holds a category's id and its exam category name, both read-only.
 */
package com.tornevo.core.model;

public class CourseCategoryItem {
    private String id;
    private String examCategory;

    public String getId() { return id; }

    public String getExamCategory() { return examCategory; }
}
