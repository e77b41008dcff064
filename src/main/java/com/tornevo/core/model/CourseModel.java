/*
 * Holds one course's details, all as strings except the study material object and the up-sell and
 * pricing-plan lists. Every field has a getter and none has a setter. toString prints only the id,
 * name, price and paid flag.
 */
package com.tornevo.core.model;

import java.util.List;

public class CourseModel {
    private String id;
    private String examCategory;
    private String courseName;
    private String courseThumbnail;
    private String courseDemoVideo;
    private String courseDescription;
    private String price;
    private String mrp;
    private String priceKicker;
    /**
     * The paid flag is a string rather than a boolean, and this class never interprets it, so
     * callers compare its text themselves.
     */
    private String isPaid;
    private String test_series_id;
    /**
     * The counts are strings too, so any arithmetic on them needs parsing first.
     */
    private String videoCount;
    private String pdfCount;
    private String testCount;
    /**
     * The dates are plain strings, and no format is checked here.
     */
    private String startDate;
    private String endDate;
    private String installmentAmount;
    private String studyMaterialCompulsory;
    private String vodCourses;
    private StudyMaterialModel studyMaterial;
    /**
     * Both lists stay null when not filled, and their getters return the lists themselves.
     */
    private List<CourseUpSellModel> upSellModelList;
    private List<CoursePricingPlansModel> pricingPlans;

    private String eligibility_name;

    public String getEligibility_name() { return eligibility_name; }

    public String getId() { return id; }

    public String getExamCategory() { return examCategory; }

    public String getCourseName() { return courseName; }

    public String getCourseThumbnail() { return courseThumbnail; }

    public String getCourseDemoVideo() { return courseDemoVideo; }

    public String getCourseDescription() { return courseDescription; }

    public String getPrice() { return price; }

    public String getMrp() { return mrp; }

    public String getPriceKicker() { return priceKicker; }

    public String getIsPaid() { return isPaid; }

    public String getTest_series_id() { return test_series_id; }

    public String getVideoCount() { return videoCount; }

    public String getPdfCount() { return pdfCount; }

    public String getTestCount() { return testCount; }

    public String getStartDate() { return startDate; }

    public String getEndDate() { return endDate; }

    public String getInstallmentAmount() { return installmentAmount; }

    public String getStudyMaterialCompulsory() { return studyMaterialCompulsory; }

    public String getVodCourses() { return vodCourses; }

    public StudyMaterialModel getStudyMaterial() { return studyMaterial; }

    public List<CourseUpSellModel> getUpSellModelList() { return upSellModelList; }

    public List<CoursePricingPlansModel> getPricingPlans() { return pricingPlans; }

    @Override
    public String toString() {
        // Every other field is left out, so two courses that share id, name, price and paid flag
        // print the same.
        return "CourseModel{id='" + id + "', courseName='" + courseName + "', price='" + price + "', isPaid='" + isPaid + "'}";
    }
}
