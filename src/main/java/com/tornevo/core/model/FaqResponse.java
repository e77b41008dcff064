/*
 * Status, message and faq list are each returned unchanged by their getters, and an absent list is
 * null.
 */
package com.tornevo.core.model;

import java.util.List;

/** Reply of a course's faq list. */
public class FaqResponse {
    private int status;
    private String message;
    private List<FAQDataModel> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<FAQDataModel> getData() { return data; }
}
