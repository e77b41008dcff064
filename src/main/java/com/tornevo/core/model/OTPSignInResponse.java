/*
 * Numeric status, a message and the GeneralModel record under data, all read-only.
 */
package com.tornevo.core.model;

/** Reply of a sign-in code check. */
public class OTPSignInResponse {
    private int status;
    private String message;
    private GeneralModel data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public GeneralModel getData() { return data; }
}
