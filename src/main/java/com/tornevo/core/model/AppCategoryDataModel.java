/*
 * Holds a category's id and title, and toString prints both, so a null field appears as the text
 * null.
 */
package com.tornevo.core.model;

/** One app category (home category tile). */
public class AppCategoryDataModel {
    private String id;
    private String title;

    public String getId() { return id; }
    public String getTitle() { return title; }

    @Override
    public String toString() {
        return "AppCategoryDataModel{id='" + id + "', title='" + title + "'}";
    }
}
