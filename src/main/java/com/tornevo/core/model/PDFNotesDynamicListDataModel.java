/*
 * One notes entry: id, title and a pdf string, all read-only.
 */
package com.tornevo.core.model;

public class PDFNotesDynamicListDataModel {
    private String id;
    private String title;
    private String pdf;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getPdf() { return pdf; }
}
