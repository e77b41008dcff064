/*
 * SerializedName maps each snake_case JSON key onto a camelCase field, and id, comment, image and
 * datetime share their key names. The getters return the fields as they are.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/** An answer/comment on a doubt: who wrote it, when, its text and image URL. */
public class DoubtCommentDataModel {
    private String id;
    @SerializedName("doubt_id")
    private String doubtId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    private String comment;
    private String image;
    /**
     * The time is kept as unparsed text.
     */
    private String datetime;

    public String getId() { return id; }
    public String getDoubtId() { return doubtId; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getComment() { return comment; }
    public String getImage() { return image; }
    public String getDatetime() { return datetime; }
}
