/*
 * Holds one study item: its id, title and a file reference, all strings.
 */
package com.tornevo.core.model;

public class StudyModel {
    private String id;
    private String title;
    private String file;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getFile() { return file; }
}
