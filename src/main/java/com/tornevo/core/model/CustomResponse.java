package com.tornevo.core.model;

/** Reply of a doubt or comment post/delete: status and message. */
public class CustomResponse {
    private int status;
    private String message;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
