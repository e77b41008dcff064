/*
 * Read-only id and name; there are no setters or constructor arguments.
 */
package com.tornevo.core.model;

/** An offline centre. */
public class OfflineCenterModel {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
