package com.tornevo.core.model;

import java.util.List;

/** Reply of a plain list request: its items in data. */
public class ListResponse<T> {
    private List<T> data;

    public List<T> getData() { return data; }
}
