package com.tornevo.core.model;

/** Reply of a request that carries only a status and a message. */
public class StatusResponseModel {
    private int status;
    private String message;

    public int getStatus() { return status; }
    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "StatusResponseModel{status=" + status + ", message='" + message + "'}";
    }
}
