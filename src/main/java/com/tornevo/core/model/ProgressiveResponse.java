package com.tornevo.core.model;

import java.util.List;

/** Reply of video_files: the progressive renditions of a recorded class. */
public class ProgressiveResponse {
    private int status;
    private List<Progressive> data;

    public int getStatus() { return status; }
    public List<Progressive> getData() { return data; }
}
