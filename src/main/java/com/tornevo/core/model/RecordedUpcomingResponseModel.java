/*
 * Wraps one LiveUpcomingRecordedModel with its live, upcoming and recorded lists.
 */
package com.tornevo.core.model;

public class RecordedUpcomingResponseModel {
    private LiveUpcomingRecordedModel recordedUpcomingDataModel;

    public LiveUpcomingRecordedModel getRecordedUpcomingDataModel() { return recordedUpcomingDataModel; }
}
