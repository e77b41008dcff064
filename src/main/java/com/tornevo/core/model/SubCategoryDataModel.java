package com.tornevo.core.model;

/** A book sub-category (only passed along as a list element). */
public class SubCategoryDataModel {
}
