package com.tornevo.core.model;

import java.util.List;

/** Reply of course_records: a concept's recorded classes. */
public class AllRecordResponse {
    private List<AllRecordModel> data;

    public List<AllRecordModel> getData() { return data; }
}
