/*
 * Holds one test series listing. Every field, price and is_live included, is a String, so callers
 * compare or parse them as text; the snake_case fields keep that spelling in their getters.
 */
package com.tornevo.core.model;

public class TestSeriesModel {
    private String id;
    private String title;
    private String logo;
    private String price;
    private String totalTestTitle;
    private String totaltestpdf;
    private String eligibility_name;
    private String is_live;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getLogo() { return logo; }

    public String getPrice() { return price; }

    public String getTotalTestTitle() { return totalTestTitle; }

    public String getTotaltestpdf() { return totaltestpdf; }

    public String getEligibility_name() { return eligibility_name; }

    public String getIs_live() { return is_live; }
}
