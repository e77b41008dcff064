package com.tornevo.core.model;

/** One counselling session. */
public class CounsellingDataModel {
    private String id;
    private String title;

    public String getId() { return id; }
    public String getTitle() { return title; }
}
