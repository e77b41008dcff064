/*
 * Holds one answer option of a question: its number, text, image and selected flag, built either
 * empty or fully filled.
 */
package com.tornevo.core.model;

public class TestOptionModel {
    private int option_number;
    private String option;
    private String option_image;
    private boolean selected;

    /**
     * Leaves the number at 0, text and image null, and selected false.
     */
    public TestOptionModel() {
    }

    public TestOptionModel(int optionNumber, String option, String optionImage, boolean selected) {
        this.option_number = optionNumber;
        this.option = option;
        this.option_image = optionImage;
        this.selected = selected;
    }

    public int getOptionNumber() { return option_number; }

    public String getOption() { return option; }

    public String getOptionImage() { return option_image; }

    public boolean isSelected() { return selected; }
}
