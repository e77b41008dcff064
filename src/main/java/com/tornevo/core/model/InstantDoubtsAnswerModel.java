package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/** A teacher's answer to an instant doubt: text and an optional video. */
public class InstantDoubtsAnswerModel {
    private String id;
    @SerializedName("doubt_id")
    private String doubtId;
    private String answer;
    @SerializedName("video_url")
    private String videoUrl;

    public String getId() { return id; }
    public String getDoubtId() { return doubtId; }
    public String getAnswer() { return answer; }
    public String getVideoUrl() { return videoUrl; }
}
