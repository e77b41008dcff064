package com.tornevo.core.model;

/** The last purchase started (kept as LAST_PURCHASE_MODEL). */
public class PurchaseModel {
    private String itemid;
    private String itemtypeid;
    private String price;
    private String title;
}
