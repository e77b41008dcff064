/*
 * Holds one home banner's id, title and image as strings; toString prints all three, so a null
 * field shows as the word null.
 */
package com.tornevo.core.model;

/** One home banner. */
public class SliderModel {
    private String id;
    private String title;
    private String image;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getImage() { return image; }

    @Override
    public String toString() {
        return "SliderModel{id='" + id + "', title='" + title + "', image='" + image + "'}";
    }
}
