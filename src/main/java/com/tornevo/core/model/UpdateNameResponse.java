/*
 * Wraps the reply to a name update: a numeric status, a message and a list of GeneralModel
 * entries.
 */
package com.tornevo.core.model;

import java.util.List;

public class UpdateNameResponse {
    private List<GeneralModel> data;
    private String message;
    private int status;

    public int getStatus() {
        return status;
    }

    public List<GeneralModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
