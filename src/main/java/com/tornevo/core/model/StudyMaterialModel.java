/*
 * Carries one study material offer as plain strings; price and discountPrice are held as text, so
 * any arithmetic on them needs parsing first.
 */
package com.tornevo.core.model;

/** The study material a course offers with it (CourseModel.getStudyMaterial()). */
public class StudyMaterialModel {
    private String id;
    private String title;
    private String price;
    private String discountPrice;
    private String image;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getPrice() { return price; }

    public String getDiscountPrice() { return discountPrice; }

    public String getImage() { return image; }
}
