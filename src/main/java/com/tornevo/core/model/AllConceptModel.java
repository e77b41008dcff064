/*
 * Holds a concept's id and title, exposed only through getters.
 */
package com.tornevo.core.model;

public class AllConceptModel {
    private String conceptid;
    private String title;

    public String getConceptid() { return conceptid; }

    public String getTitle() { return title; }
}
