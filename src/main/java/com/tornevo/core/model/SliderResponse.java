/*
 * Wraps the sliders reply: a numeric status, a message and the banner list, which toString prints
 * through each SliderModel's own toString.
 */
package com.tornevo.core.model;

import java.util.List;

/** Reply of the sliders request: the home banners. */
public class SliderResponse {
    private int status;
    private String message;
    private List<SliderModel> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<SliderModel> getData() { return data; }

    @Override
    public String toString() {
        return "SliderResponse{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
