package com.tornevo.core.model;

import java.util.List;

/** Reply of the YouTube Data API search (the app reads only whether it succeeded). */
public class YoutubeDataApiModel {
    private List<Object> items;

    public List<Object> getItems() { return items; }
}
