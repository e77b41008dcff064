/*
 * Holds a book's category and title, exposed only through getters.
 */
package com.tornevo.core.model;

public class CategorizedBookDataModel {
    private String category;
    private String title;

    public String getCategory() { return category; }

    public String getTitle() { return title; }
}
