package com.tornevo.core.model;

/** The kind of item bought; the key is the item type the server records. */
public enum PurchaseType {
    Course(1), Product(5);

    private final int key;

    PurchaseType(int key) {
        this.key = key;
    }

    public int getKey() { return key; }
}
