/*
 * One purchased item: its item id, item type id, end datetime, download link and invoice link, all
 * strings, plus five lists split by kind of purchase. Every field is read-only here.
 */
package com.tornevo.core.model;

import java.util.List;

public class MyPurchaseModel {
    private String itemid;
    private String itemtypeid;
    private String enddatetime;
    private String downloadLink;
    private String invoiceURL;
    /**
     * Each kind of purchase has its own list. Nothing here fills them, so a caller must handle any
     * list being null or empty.
     */
    private List<PurchasedCourseModel> course;
    private List<PurchasedTestSeriesModel> testseries;
    private List<PurchasedStudyMaterialModel> studymaterial;
    private List<PurchasedPDFDynamicNotesModel> notes;
    private List<PurchasedProductModel> products;

    public String getItemid() { return itemid; }

    public String getItemtypeid() { return itemtypeid; }

    public String getEnddatetime() { return enddatetime; }

    public String getDownloadLink() { return downloadLink; }

    public String getInvoiceURL() { return invoiceURL; }

    public List<PurchasedCourseModel> getCourse() { return course; }

    public List<PurchasedTestSeriesModel> getTestseries() { return testseries; }

    public List<PurchasedStudyMaterialModel> getStudymaterial() { return studymaterial; }

    public List<PurchasedPDFDynamicNotesModel> getNotes() { return notes; }

    public List<PurchasedProductModel> getProducts() { return products; }
}
