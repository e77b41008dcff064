/*
 * One subject: id, name and logo, with snake_case fields and getters such as getSubject_name.
 */
package com.tornevo.core.model;

public class MyCourseStudyModel {
    private String subject_id;
    private String subject_name;
    private String subject_logo;

    public String getSubject_id() { return subject_id; }

    public String getSubject_name() { return subject_name; }

    public String getSubject_logo() { return subject_logo; }
}
