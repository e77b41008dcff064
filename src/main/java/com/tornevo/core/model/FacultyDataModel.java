/*
 * Holds a faculty member's name and image, exposed only through getters.
 */
package com.tornevo.core.model;

public class FacultyDataModel {
    private String name;
    private String image;

    public String getName() { return name; }

    public String getImage() { return image; }
}
