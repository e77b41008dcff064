/*
 * An eligibility entry built only through its constructor, which takes all five values. No setters
 * exist, so nothing in the class changes them afterwards. type is the only int field.
 */
package com.tornevo.core.model;

public class EligibilityListModel {
    private String id;
    private int type;
    private String eligibilityName;
    private String demoVideo;
    private String title;

    public EligibilityListModel(String id, int type, String eligibilityName, String demoVideo, String title) {
        this.id = id;
        this.type = type;
        this.eligibilityName = eligibilityName;
        this.demoVideo = demoVideo;
        this.title = title;
    }

    public String getId() { return id; }

    public int getType() { return type; }

    public String getEligibilityName() { return eligibilityName; }

    public String getDemoVideo() { return demoVideo; }

    public String getTitle() { return title; }
}
