/*
 * Pairs an app's package name with its display name, both read-only.
 */
package com.tornevo.core.model;

public class BlockedAppModel {
    private String package_name;
    private String app_name;

    public String getPackage_name() { return package_name; }

    public String getApp_name() { return app_name; }
}
