package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/** An instant doubt as the server stored it: its id and the uploaded photo's URL. */
public class InstantDoubtsData {
    private String id;
    @SerializedName("user_id")
    private String userId;
    private String image;
    private String datetime;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getImage() { return image; }
    public String getDatetime() { return datetime; }
}
