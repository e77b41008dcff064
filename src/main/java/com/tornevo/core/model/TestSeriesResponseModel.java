/*
 * Wraps a test series reply: a numeric status and the TestSeriesModel list.
 */
package com.tornevo.core.model;

import java.util.List;

public class TestSeriesResponseModel {
    private int status;
    private List<TestSeriesModel> data;

    public int getStatus() { return status; }

    public List<TestSeriesModel> getData() { return data; }
}
