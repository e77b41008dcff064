/*
 * Carries a status and a list of course categories, and toString reports the list's size, counting
 * a null list as 0.
 */
package com.tornevo.core.model;

import java.util.List;

public class CourseCategoriesModel {
    private int status;
    private List<CourseCategoryItem> data;

    public List<CourseCategoryItem> getData() { return data; }

    @Override
    public String toString() {
        return "CourseCategoriesModel{status=" + status + ", data=" + (data == null ? 0 : data.size()) + "}";
    }
}
