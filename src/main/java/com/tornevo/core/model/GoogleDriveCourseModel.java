/*
 * Read-only course record: id, title, description, price, demo video, thumbnail, teacher name and
 * teacher image, all strings. Only demoVideo has a default, an empty string, so getDemoVideo
 * returns "" rather than null when nothing sets it.
 */
package com.tornevo.core.model;

public class GoogleDriveCourseModel {
    private String id;
    private String title;
    private String description;
    private String price;
    private String demoVideo = "";
    private String thumbnail;
    private String teacherName;
    private String teacherImage;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getPrice() { return price; }

    public String getDemoVideo() { return demoVideo; }

    public String getThumbnail() { return thumbnail; }

    public String getTeacherName() { return teacherName; }

    public String getTeacherImage() { return teacherImage; }
}
