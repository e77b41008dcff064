/*
 * Wraps a list of ProductDataItem under data, read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class NewBookResponseModel {
    private List<ProductDataItem> data;

    public List<ProductDataItem> getData() { return data; }
}
