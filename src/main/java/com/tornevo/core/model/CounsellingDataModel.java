package com.tornevo.core.model;

/** One counselling session: its title and the link of its page. */
public class CounsellingDataModel {
    private String id;
    private String title;
    private String url;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
