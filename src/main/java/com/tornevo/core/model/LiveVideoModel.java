/*
 * One video entry: id, title and a dateTime kept as a string, not parsed.
 */
package com.tornevo.core.model;

public class LiveVideoModel {
    private String id;
    private String title;
    private String dateTime;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDateTime() { return dateTime; }
}
