package com.tornevo.core.model;

/** One progressive (plain file) rendition of a video. */
public class Progressive {
    private String url;
    private String quality;

    public String getUrl() { return url; }
    public String getQuality() { return quality; }
}
