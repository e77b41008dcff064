package com.tornevo.core.model;

/** A teacher of a course, to whom a doubt can be addressed. */
public class TeacherModel {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
