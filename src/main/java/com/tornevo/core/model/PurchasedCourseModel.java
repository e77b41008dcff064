/*
 * One purchased course: id, title, thumbnail, extended validity and its price, all strings, plus a
 * showEmiPay int and a snake_case test_series_id.
 */
package com.tornevo.core.model;

public class PurchasedCourseModel {
    private String id;
    private String title;
    private String courseThumbnail;
    private String extendedValidity;
    private String extendedValidityPrice;
    private int showEmiPay;
    private String test_series_id;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getCourseThumbnail() { return courseThumbnail; }

    public String getExtendedValidity() { return extendedValidity; }

    public String getExtendedValidityPrice() { return extendedValidityPrice; }

    /**
     * This is the only setter, so extendedValidityPrice is the one field a caller can replace
     * after the object is filled.
     */
    public void setExtendedValidityPrice(String extendedValidityPrice) { this.extendedValidityPrice = extendedValidityPrice; }

    public int getShowEmiPay() { return showEmiPay; }

    public String getTest_series_id() { return test_series_id; }
}
