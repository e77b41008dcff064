/*
 * Title and pdf string of one notes item, read-only.
 */
package com.tornevo.core.model;

public class PurchasedPDFDynamicNotesModel {
    private String title;
    private String pdf;

    public String getTitle() { return title; }

    public String getPdf() { return pdf; }
}
