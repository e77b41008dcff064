/*
 * A status plus a LiveVideoModel list; only the list is readable.
 */
package com.tornevo.core.model;

import java.util.List;

public class LiveMyCourseResponse {
    private int status;
    private List<LiveVideoModel> data;

    public List<LiveVideoModel> getData() { return data; }
}
