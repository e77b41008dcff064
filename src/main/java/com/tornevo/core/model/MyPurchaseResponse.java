/*
 * Wraps the MyPurchaseModel entries under data, read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class MyPurchaseResponse {
    private List<MyPurchaseModel> data;

    public List<MyPurchaseModel> getData() { return data; }
}
