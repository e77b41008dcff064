package com.tornevo.core.model;

/** One home tile: title, icon, background and the code that tells which screen it opens. */
public class GridModel {
    private String title;
    private int icon;
    private int background;
    private int count;
    private int code;

    public GridModel(String title, int icon, int background, int count, int code) {
        this.title = title;
        this.icon = icon;
        this.background = background;
        this.count = count;
        this.code = code;
    }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }
    public int getBackground() { return background; }
    public int getCode() { return code; }
}
