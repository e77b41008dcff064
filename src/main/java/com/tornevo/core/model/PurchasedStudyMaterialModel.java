/*
 * Title and file string of one material item, read-only.
 */
package com.tornevo.core.model;

public class PurchasedStudyMaterialModel {
    private String title;
    private String file;

    public String getTitle() { return title; }

    public String getFile() { return file; }
}
