/*
 * Plain id and name pair with getters and no setters.
 */
package com.tornevo.core.model;

/** One instructor. */
public class InstructorDataItem {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
