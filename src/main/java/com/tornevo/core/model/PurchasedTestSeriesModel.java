/*
 * One test series: id, title, logo and a single feature1 string, all read-only.
 */
package com.tornevo.core.model;

public class PurchasedTestSeriesModel {
    private String id;
    private String title;
    private String logo;
    private String feature1;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getLogo() { return logo; }

    public String getFeature1() { return feature1; }
}
