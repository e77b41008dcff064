/*
 * One link entry: id, title and a link string, each read through a getter, with no setters.
 */
package com.tornevo.core.model;

public class QuickLinkDataModel {
    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
