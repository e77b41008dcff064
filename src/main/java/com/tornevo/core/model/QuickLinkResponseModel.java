/*
 * Wraps the QuickLinkDataModel entries under data, read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuickLinkResponseModel {
    private List<QuickLinkDataModel> data;

    public List<QuickLinkDataModel> getData() {
        return data;
    }
}
