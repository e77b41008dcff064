package com.tornevo.core.model;

import java.util.List;

/** Reply of the counselling sessions request. */
public class CounsellingResponseModel {
    private List<CounsellingDataModel> data;

    public List<CounsellingDataModel> getData() { return data; }
}
