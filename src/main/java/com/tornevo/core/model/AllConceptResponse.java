/*
 * Wraps a list of concepts under data, and getData returns that same list.
 */
package com.tornevo.core.model;

import java.util.List;

public class AllConceptResponse {
    private List<AllConceptModel> data;

    public List<AllConceptModel> getData() { return data; }
}
