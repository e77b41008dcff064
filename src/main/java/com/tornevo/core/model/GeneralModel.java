/*
 * Read-only holder of id, name, phone, email, username, password and a blank flag. Nothing here
 * sets the fields, so password starts as an empty string, blank as false and the rest as null.
 */
package com.tornevo.core.model;

public class GeneralModel {
    private String id;
    private String name;
    private String phone;
    private String email;
    private String username;
    private String password = "";
    private boolean blank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isBlank() {
        return blank;
    }
}
