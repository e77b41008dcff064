/*
 * SerializedName ties each snake_case key to a camelCase field, and Serializable lets a whole
 * doubt travel as a Bundle or Intent extra. All nine fields are strings with getters only.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A course doubt: who asked it, when, its text, its exam and teacher, and its image URL. */
public class DoubtListDataModel implements Serializable {
    /**
     * There is no serialVersionUID, so the runtime derives one from the class shape, and adding or
     * removing fields changes it.
     */
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("exam_id")
    private String examId;
    @SerializedName("teacher_id")
    private String teacherId;
    private String doubt;
    private String image;
    private String datetime;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getCourseId() { return courseId; }
    public String getExamId() { return examId; }
    public String getTeacherId() { return teacherId; }
    public String getDoubt() { return doubt; }
    public String getImage() { return image; }
    public String getDatetime() { return datetime; }
}
