/*
 * Wraps the PDFNotesDynamicListDataModel entries under data, read-only.
 */
package com.tornevo.core.model;

import java.util.List;

public class PDFNotesDynamicListResponseModel {
    private List<PDFNotesDynamicListDataModel> data;

    public List<PDFNotesDynamicListDataModel> getData() { return data; }
}
