package com.tornevo.core.model;

/** An exam whose YouTube classes can be opened. */
public class YoutubeClassExamListModel {
    private String id;
    private String title;

    public String getId() { return id; }
    public String getTitle() { return title; }
}
