/*
 * Holds a bought item's course name, id, thumbnail, linked test-series id and PurchaseType, which
 * is Course (key 1) or Product (key 5), all set by the constructor.
 */
package com.tornevo.core.model;

public class PurchaseNotificationModel {
    private String courseName;
    private String id;
    private String thumbnail;
    private String testSeriesId;
    private PurchaseType type;

    public PurchaseNotificationModel(String courseName, String id, String thumbnail, String testSeriesId, PurchaseType type) {
        this.courseName = courseName;
        this.id = id;
        this.thumbnail = thumbnail;
        this.testSeriesId = testSeriesId;
        this.type = type;
    }
}
