package com.tornevo.core.model;

/** Reply of an instant doubt's answer: the answer, absent while there is none. */
public class InstantDoubtsAnswerResponse {
    private int status;
    private String message;
    private InstantDoubtsAnswerModel data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public InstantDoubtsAnswerModel getData() { return data; }
}
