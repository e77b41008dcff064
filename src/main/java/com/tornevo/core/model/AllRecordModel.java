/*
 * Holds a recorded item's id, title, thumbnail and file link as read-only values. currentUrl and
 * imageUrl are the only fields with setters, so callers can change those two after the object
 * exists.
 */
package com.tornevo.core.model;

public class AllRecordModel {
    private String id;
    private String title;

    public String getId() { return id; }

    public String getTitle() { return title; }

    private String thumbnail;
    private String fileLink;
    private String currentUrl;
    private String imageUrl;

    public String getThumbnail() { return thumbnail; }
    public String getFileLink() { return fileLink; }
    public String getCurrentUrl() { return currentUrl; }
    public void setCurrentUrl(String currentUrl) { this.currentUrl = currentUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
