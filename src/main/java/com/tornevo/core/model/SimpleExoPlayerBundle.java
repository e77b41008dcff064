package com.tornevo.core.model;

import java.io.Serializable;

/** What the simple player screen plays: a title and a media URL. */
public class SimpleExoPlayerBundle implements Serializable {
    private String title;
    private String url;

    public SimpleExoPlayerBundle(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
