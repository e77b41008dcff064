/*
 * Wraps the list of categorized books under data, and getData returns it unchanged.
 */
package com.tornevo.core.model;

import java.util.List;

public class CategorizedBookResponseModel {
    private List<CategorizedBookDataModel> data;

    public List<CategorizedBookDataModel> getData() { return data; }
}
