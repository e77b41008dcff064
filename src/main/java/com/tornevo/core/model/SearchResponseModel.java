/*
 * Search results split by kind into five lists: courses, test series, store products, and free and
 * paid recorded videos, each read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class SearchResponseModel {
    private List<CourseModel> courseList;
    private List<TestSeriesModel> testSeriesList;
    private List<ProductDataItem> storeList;
    /**
     * Free and paid recordings share the LiveVideoModel type and differ only in which list holds
     * them.
     */
    private List<LiveVideoModel> freeRecordList;
    private List<LiveVideoModel> paidRecordList;

    public List<CourseModel> getCourseList() {
        return courseList;
    }

    public List<TestSeriesModel> getTestSeriesList() {
        return testSeriesList;
    }

    public List<ProductDataItem> getStoreList() {
        return storeList;
    }

    public List<LiveVideoModel> getFreeRecordList() {
        return freeRecordList;
    }

    public List<LiveVideoModel> getPaidRecordList() {
        return paidRecordList;
    }
}
