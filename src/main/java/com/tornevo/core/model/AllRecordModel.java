package com.tornevo.core.model;

public class AllRecordModel {
    private String id;
    private String title;

    public String getId() { return id; }

    public String getTitle() { return title; }
}
