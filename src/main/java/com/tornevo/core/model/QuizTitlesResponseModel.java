/*
 * Serializable reply with a numeric status and a QuizTitleModel list, whose items are Serializable
 * too.
 */
package com.tornevo.core.model;

import java.io.Serializable;
import java.util.List;

public class QuizTitlesResponseModel implements Serializable {
    private int status;
    private List<QuizTitleModel> data;

    public int getStatus() { return status; }

    public List<QuizTitleModel> getData() { return data; }
}
