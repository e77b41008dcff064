/*
 * Holds a current-affairs item's id, title and description, all read-only. toString prints only
 * the id and title.
 */
package com.tornevo.core.model;

public class CurrentAffairBytesModel {
    private String id;
    private String title;
    private String description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "CurrentAffairBytesModel{id=" + id + ", title=" + title + "}";
    }
}
