/*
 * Wraps a list of GeneralModel entries under data, read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class GeneralResponse {
    private List<GeneralModel> data;

    public List<GeneralModel> getData() {
        return data;
    }
}
