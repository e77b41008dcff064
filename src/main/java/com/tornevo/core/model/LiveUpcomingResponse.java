/*
 * Reply holding a message and an UpcomingLiveModel under data, both read-only.
 */
package com.tornevo.core.model;

public class LiveUpcomingResponse {
    private String message;
    private UpcomingLiveModel data;

    public String getMessage() { return message; }

    public UpcomingLiveModel getData() { return data; }
}
