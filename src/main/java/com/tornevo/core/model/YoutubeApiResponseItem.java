package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/** One YouTube Data API key of the rotating list (pref YOUTUBE_API_LIST). */
public class YoutubeApiResponseItem {
    private String id;
    @SerializedName("api_key")
    private String apiKey;

    public String getAPIKEY() { return apiKey; }
}
