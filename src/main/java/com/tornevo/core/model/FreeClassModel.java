package com.tornevo.core.model;

/** A free class: its title and the link of its video. */
public class FreeClassModel {
    private String id;
    private String title;
    private String link;

    public String getTitle() { return title; }
    public String getLink() { return link; }
}
